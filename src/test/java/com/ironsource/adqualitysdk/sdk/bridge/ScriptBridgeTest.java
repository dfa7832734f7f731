/*
 * Robolectric tests of JsBridge routing events to script functions: activity resumes, view clicks,
 * webview commands and messages from a bridge's call context each reach Recorder subscribers with
 * their arguments. An immediate subscription is called before the triggering call returns, a
 * deferred one is called later, and one marked for the main thread is called after the main looper
 * idles. Other tests cover canTrack's class-name filter, the Maio bridge setting its listener and
 * finding a class, and submitted tasks still running after a quick activity switch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScriptBridgeTest {
    private final JsBridge bridge = new JsBridge("scripts");

    // A script function that keeps the arguments of each call.
    private static final class Recorder implements ScriptInvoker {
        /**
         * Synchronized because deferred subscriptions record from another thread while the test
         * reads the list.
         */
        final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());

        @Override
        public Result invoke(String name, JsBridge bridge, List<Object> args) {
            calls.add(args);
            // Each call answers with a Result holding null.
            return new Result(null);
        }
    }

    private Recorder subscribe(String event, boolean immediate, boolean onMainThread) {
        Recorder recorder = new Recorder();
        bridge.subscribe(event, recorder, immediate, onMainThread);
        return recorder;
    }

    @Test
    public void activityResumeReachesTheScriptAtOnceAndLater() throws Exception {
        new ActivityTracker(RuntimeEnvironment.getApplication(), new JSONObject());
        Recorder now = subscribe("activityResumed", true, false);
        Recorder later = subscribe("activityResumed", false, false);
        // Passing null leaves activities unfiltered, just as canTrack(activity, null) below is
        // true.
        bridge.trackActivities(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The immediate recorder already holds one call when setup returns, with the activity as
        // its only argument.
        assertEquals(List.of(List.of(activity)), now.calls);
        assertTrue(Await.until(() -> later.calls.size() == 1));
        assertSame(activity, later.calls.get(0).get(0));
    }

    @Test
    public void laterTasksRunWhileTheNextActivityIsInFront() throws Exception {
        new ActivityTracker(RuntimeEnvironment.getApplication(), new JSONObject());
        Recorder later = subscribe("activityResumed", false, false);
        bridge.trackActivities(null);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Await.until(() -> later.calls.size() == 1));

        // Android's order, with the worker busy so that all three wait on it.
        CountDownLatch busy = Await.holdWorker();
        // All three lifecycle steps happen while the worker is blocked, so their deferred work
        // runs together after release and the second activity has to be the one reported.
        first.pause();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        first.stop();
        busy.countDown();
        assertTrue(Await.until(() -> later.calls.size() == 2));
        assertSame(second, later.calls.get(1).get(0));

        AtomicBoolean ran = new AtomicBoolean();
        // TaskRunner.submit posts the drain only while the runner is started, so this task running
        // shows the runner stayed started across the switch.
        TaskRunner.submit(new Task() {
            @Override
            public void perform() {
                ran.set(true);
            }
        });
        assertTrue(Await.until(ran::get));
    }

    @Test
    public void canTrackFiltersActivitiesByClassName() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertTrue(JsBridge.canTrack(activity, null));
        assertTrue(JsBridge.canTrack(activity, List.of("android.app.Activity")));
        // The filter compares the activity's class name, so the exact android.app.Activity matches
        // and any other name does not.
        assertFalse(JsBridge.canTrack(activity, List.of("com.example.OtherActivity")));
    }

    @Test
    public void viewEventAndWebViewCommandReachTheirScriptsWithTheirArguments() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        JSONObject json = new JSONObject().put("x", 1);
        View view = new View(activity);
        WebView webView = new WebView(activity);
        Recorder clicks = subscribe("onViewTracking:viewClicked", true, false);
        Recorder commands = subscribe("webViewBridgeEvent.pageMessageWithValue", true, false);

        bridge.viewTracker(true).trackViewClick(json, view, activity);
        bridge.commandHandler(true).executeWithObject(json, webView, "value", activity);
        // Arrays.asList is needed because the click's third argument is null, which List.of
        // rejects.
        assertEquals(List.of(Arrays.asList(json, view, null, activity)), clicks.calls);
        assertEquals(List.of(Arrays.asList(json, webView, "value", activity)), commands.calls);
    }

    @Test
    public void scriptCallsMaioBridge() throws Exception {
        // A listener with no overrides; only its identity is checked.
        MaioAdsListenerInterface listener = new MaioAdsListenerInterface() {
        };
        MaioBridge maio = new MaioBridge("maio");
        bridge.callBridge(maio, "setMaioAdsListener", List.of(listener));
        // Reads MaioAds' private static listener field by reflection to show that the call reached
        // it.
        java.lang.reflect.Field field = MaioAds.class.getDeclaredField("listener");
        field.setAccessible(true);
        assertSame(listener, field.get(null));
        // findClass turns the short name MaioAds into the MaioAds class itself.
        assertSame(MaioAds.class, bridge.callBridge(maio, "findClass", List.of("MaioAds")));
    }

    @Test
    public void messageThroughTheCallContextReachesScriptsInEachMode() throws Exception {
        // A minimal bridge whose single handler, send, hands its arguments to the call context as
        // an adClosed message.
        BridgeBase echo = new BridgeBase("echo") {
            @Override
            public String getSdkVersion() {
                return "1";
            }

            @Override
            Class findClass(String name) {
                return null;
            }

            @Override
            Map<String, BridgeHandler> createHandlers() {
                Map<String, BridgeHandler> handlers = new HashMap<>();
                handlers.put("send", (args, context) -> {
                    context.onMessage("adClosed", args);
                    return null;
                });
                return handlers;
            }
        };
        Recorder now = subscribe("adClosed", true, false);
        Recorder worker = subscribe("adClosed", false, false);
        Recorder main = subscribe("adClosed", false, true);

        // One message reaches all three modes: the immediate recorder has it on return, the
        // deferred one after the wait, and the main-thread one after the idle.
        bridge.callBridge(echo, "send", List.of("ad-1"));
        assertEquals(List.of(List.of("ad-1")), now.calls);
        assertTrue(Await.until(() -> worker.calls.size() == 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of("ad-1")), main.calls);
    }
}
