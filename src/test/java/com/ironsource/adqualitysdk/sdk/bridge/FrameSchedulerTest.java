package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FrameSchedulerTest {

    // Lets the frames that were already posted run out, then gives the count.
    private static int settled(AtomicInteger calls) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return calls.get();
    }

    @Test
    public void listenerRunsOnFramesWhileAnActivityIsResumed() throws Exception {
        new ActivityTracker(RuntimeEnvironment.getApplication(), new JSONObject());
        AtomicInteger calls = new AtomicInteger();
        OnFinishListener listener = calls::incrementAndGet;
        FrameScheduler scheduler = FrameScheduler.getInstance();
        scheduler.start();
        scheduler.add(listener);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Await.until(() -> calls.get() > 10));

        activity.pause();
        int paused = settled(calls);
        assertEquals(paused, settled(calls));

        activity.resume();
        assertTrue(Await.until(() -> calls.get() > paused + 10));

        scheduler.remove(listener);
        int removed = settled(calls);
        assertEquals(removed, settled(calls));
        activity.pause();
    }
}
