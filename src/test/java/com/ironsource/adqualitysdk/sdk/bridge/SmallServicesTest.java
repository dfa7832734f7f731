/*
 * Covers four helpers under Robolectric, plus a static-method lookup by argument list. A receiver
 * gets only the JSON of actions in its filter, and nothing once it is unregistered. A device id
 * falls back to one kept UUID until ANDROID_ID is set, and string builders join a fixed prefix
 * with a tag or label. A block routine's backward pass undoes its forward pass and leaves the key
 * unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallServicesTest {

    @Test
    public void receiverGetsTheBroadcastJsonForItsActionUntilUnregistered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        EventListener receiver = new EventListener() {
            @Override
            public void onEventReceived(JSONObject event) {
                received.add(event.toString());
            }
        };
        // getInstance returns an untyped handle that the static register and unregister calls take
        // back as their first argument.
        Object broadcaster = ReceiverHelper.getInstance(app);
        ReceiverHelper.registerReceiver(broadcaster, receiver, new IntentFilter("adShown"));
        EventBroadcaster.broadcastEvent(app, "adShown", new JSONObject().put("ad_id", "ad-1"));
        // adClosed is outside the filter, so only the first broadcast may reach the receiver.
        EventBroadcaster.broadcastEvent(app, "adClosed", new JSONObject().put("ad_id", "ad-2"));
        // Idling the main looper runs any delivery queued there before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("{\"ad_id\":\"ad-1\"}"), received);

        ReceiverHelper.unregisterReceiver(broadcaster, receiver);
        EventBroadcaster.broadcastEvent(app, "adShown", new JSONObject().put("ad_id", "ad-3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        // Looking up toHexString with the argument list [255] finds a static method that takes an
        // int; invoking it with a null receiver turns 255 into ff.
        assertEquals("ff", ReflectionHelper.findStaticMethod(Integer.class, "toHexString", List.<Object>of(255)).invoke(null, 255));
    }

    @Test
    public void deviceIdIsTheAndroidIdElseOneKeptUuid() {
        Application app = RuntimeEnvironment.getApplication();
        String uuid = DeviceIdHelper.getDeviceId(app);
        // Parsing the id as a UUID and printing it back must give the same text, so it is a
        // canonical lower-case UUID.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        // A second call returns the same value, so the generated id is kept rather than made anew.
        assertEquals(uuid, DeviceIdHelper.getDeviceId(app));

        // Once ANDROID_ID is set, that value is returned instead of the kept UUID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceIdHelper.getDeviceId(app));
    }

    @Test
    public void configStringsJoinTagAndLabelToAValue() {
        ConfigStrings strings = new ConfigStrings();
        assertEquals("com.ironsource.adqualitysdk.sdk.tag.banner", strings.withTag("banner"));
        assertEquals("com.ironsource.adqualitysdk.sdk.lbl.banner", strings.withLabel("banner"));
        assertEquals("com.ironsource.adqualitysdk.sdk.lbl", strings.getLabel());
    }

    @Test
    public void decryptBlockBackwardsUndoesForwardsAndKeepsTheKey() {
        // A fixed seed makes the 18-word key and the four 256-entry tables the same on every run.
        Random random = new Random(7);
        int[] key = new int[18];
        int[][] sBox = new int[4][256];
        for (int i = 0; i < key.length; i++) {
            key[i] = random.nextInt();
        }
        for (int[] box : sBox) {
            for (int i = 0; i < box.length; i++) {
                box[i] = random.nextInt();
            }
        }
        int[] keyBefore = key.clone();
        int[] forward = new int[2];
        int[] back = new int[2];
        // true and false pick the two directions, both with 16 rounds; each result lands in the
        // two-element output array.
        TeaCipher.decryptBlock(0x01234567, 0x89abcdef, true, 16, key, sBox, forward);
        assertNotEquals(0x01234567, forward[0]);
        TeaCipher.decryptBlock(forward[0], forward[1], false, 16, key, sBox, back);
        assertArrayEquals(new int[]{0x01234567, 0x89abcdef}, back);
        // The key array is unchanged after both passes.
        assertArrayEquals(keyBefore, key);
    }
}
