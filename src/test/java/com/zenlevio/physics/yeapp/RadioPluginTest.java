/*
 * Drives t_url and its AC24RadioBridge JavaScript interface the way a page would. It also plays
 * the system's part by running any service start the bridge requested on s_mediaplayer_exo. Each
 * test launches the activity on a URL, calls play, pause or stop with a JSON payload, and reads
 * the bridge's state after idling the main looper. The cases cover a full play, pause and stop,
 * payloads rejected for their instance or stream URL, a bridge that does nothing after navigation,
 * and an error flag when the service is missing.
 */
package com.zenlevio.physics.yeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioPluginTest {
    static final String PAGE = "https://radio.example.com/ac24_plugins/render.php?instance_id=7";
    static final String STREAM = "https://stream.example.com/live.mp3";

    private t_url activity;
    private ServiceController<s_mediaplayer_exo> service;

    /**
     * Returns the interface registered under the name AC24RadioBridge, or null when the activity
     * registered none for that URL.
     */
    private AC24RadioBridge launch(String url) {
        activity = Robolectric.buildActivity(t_url.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        return (AC24RadioBridge) shadowOf(activity.webview).getJavascriptInterface("AC24RadioBridge");
    }

    private static String payload(String instanceId, String streamUrl) throws Exception {
        return new JSONObject().put("instance_id", instanceId).put("station_name", "Radio Uno")
                .put("stream_url", streamUrl).put("image_url", "").toString();
    }

    // The system's part: runs the service start that the bridge asked for, and lets the player prepare.
    private Intent runStartedService() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedService();
        if (intent != null) {
            // One controller is kept across calls: the first intent creates the service, and later
            // ones go to the same instance through withIntent.
            service = service == null ? Robolectric.buildService(s_mediaplayer_exo.class, intent).create()
                    : service.withIntent(intent);
            service.startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }

    private static JSONObject state(AC24RadioBridge bridge) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(bridge.getState());
    }

    @Test
    public void pagePlaysPausesAndStopsTheStream() throws Exception {
        // Lets the shadow player prepare STREAM: 3,600,000 ms is an hour of duration and 0 is the
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        AC24RadioBridge bridge = launch(PAGE);

        bridge.play(payload("7", STREAM));
        Intent started = runStartedService();
        // The start intent names the action in accion and carries the payload's station name as
        // secc_tit.
        assertEquals("iniciar", started.getStringExtra("accion"));
        assertEquals("Radio Uno", started.getStringExtra("secc_tit"));
        JSONObject playing = state(bridge);
        assertTrue(playing.getBoolean("playing"));
        assertEquals(STREAM, playing.getString("stream_url"));

        bridge.pause();
        runStartedService();
        assertEquals(false, state(bridge).getBoolean("playing"));

        bridge.stop();
        runStartedService();
        JSONObject stopped = state(bridge);
        assertEquals(false, stopped.getBoolean("playing"));
        assertEquals(false, stopped.getBoolean("active"));
    }

    @Test
    public void playStartsNothingForAnotherInstanceOrAStreamThatIsNotHttps() throws Exception {
        AC24RadioBridge bridge = launch(PAGE);
        // Instance 8 differs from the page's 7, the second stream URL is empty and the third uses
        // http; each payload also serves as the failure message.
        for (String payload : new String[]{payload("8", STREAM), payload("7", ""), payload("7", "http://stream.example.com/live.mp3")}) {
            bridge.play(payload);
            assertNull(payload, runStartedService());
        }
    }

    @Test
    public void bridgeDoesNothingOnceAnotherPageStarts() throws Exception {
        assertNull(launch("https://radio.example.com/news.html"));

        AC24RadioBridge bridge = launch(PAGE);
        // Reporting a page start for instance 9 acts as navigation away; after it, play starts
        // nothing and getState answers an empty object.
        activity.webview.getWebViewClient().onPageStarted(activity.webview, "https://radio.example.com/ac24_plugins/render.php?instance_id=9", null);
        bridge.play(payload("7", STREAM));
        assertNull(runStartedService());
        assertEquals("{}", bridge.getState());
    }

    @Test
    public void stateReportsAnErrorWhenTheServiceCannotStart() throws Exception {
        AC24RadioBridge bridge = launch(PAGE);
        // Removing the service component from the package manager makes the start fail, which the
        // state must report as error true.
        shadowOf(activity.getPackageManager()).removeService(new ComponentName(activity, s_mediaplayer_exo.class));
        bridge.play(payload("7", STREAM));
        assertNull(runStartedService());
        assertTrue(state(bridge).getBoolean("error"));
    }
}
