/*
 * Drives one ad through load, display, show and close on an AdEventReporter whose tracker is given
 * the local EventsBackend's URL, then prints every body the backend recorded. It then counts how
 * often FrameScheduler calls a listener while a Robolectric activity is resumed and after it
 * pauses. The reporter works through a Handler on the main looper, and the frame phase depends on
 * advancing that looper's clock by hand.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.adqualitysdk.backend.EventsBackend;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The SDK's example: one ad's load, show and close reach the events backend's stand-in on this
// machine; then FrameScheduler calls a listener on frames while an activity is resumed.
// Run: mvn -q test -Dtest=SdkExample
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        EventsBackend backend = new EventsBackend();
        // The tracker's config is a JSON object whose endpoints array holds one entry: the
        // backend's /events URL on the loopback port it picked.
        ActivityTracker tracker = new ActivityTracker(RuntimeEnvironment.getApplication(),
                new JSONObject().put("endpoints", new JSONArray().put(backend.url("/events"))));
        AdEventReporter reporter = new AdEventReporter(new Handler(Looper.getMainLooper()), tracker);
        reporter.setListener(new ISAdQualityAdListener() {
            @Override
            public void adDisplayed(String adId, ISAdQualityAdType adType) {
                System.out.println("listener: ad displayed " + adId + " " + adType);
            }

            @Override
            public void adClosed(String adId, ISAdQualityAdType adType) {
                System.out.println("listener: ad closed " + adId + " " + adType);
            }
        });
        // The observer answers every event with a JSON object that holds only the event name,
        // under observed.
        reporter.addObserver((name, payload) -> new JSONObject(Collections.singletonMap("observed", name)));

        // The one string is parsed into a new JSONObject for each call, so no call is handed an
        // object another call has already had.
        String ad = new JSONObject().put("ad_id", "ad-1").put("ad_unit_id", "unit-9").put("ad_type", 2).toString();
        reporter.reportAdLoaded(new JSONObject(ad));
        reporter.notifyAdDisplayed(new JSONObject(ad));
        reporter.reportAdShown(new JSONObject(ad));
        reporter.notifyAdClosed(new JSONObject(ad));
        // Polls until at least one body is recorded; a later request can still arrive after the
        // snapshot the loop prints.
        Await.until(() -> !backend.received().isEmpty());
        for (String request : backend.received()) {
            System.out.println("backend received: " + request);
        }
        backend.stop();

        // An AtomicInteger keeps the count correct whichever thread invokes the listener.
        AtomicInteger frames = new AtomicInteger();
        FrameScheduler scheduler = FrameScheduler.getInstance();
        scheduler.start();
        scheduler.add(frames::incrementAndGet);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        runFrames();
        System.out.println("frame listener calls while the activity was resumed: " + frames.get());
        activity.pause();
        runFrames();
        // The snapshot comes one full runFrames after the pause, so the next run's difference
        // counts only calls made after pausing.
        int paused = frames.get();
        runFrames();
        System.out.println("frame listener calls after the activity paused: " + (frames.get() - paused));
    }

    /**
     * Advances the main looper twenty times by 16 ms, 320 ms of looper time in all, and sleeps 5
     * ms of real time between steps so other threads get to run.
     */
    private static void runFrames() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }
}
