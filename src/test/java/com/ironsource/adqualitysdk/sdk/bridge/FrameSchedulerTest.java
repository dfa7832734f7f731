/*
 * Robolectric tests of FrameScheduler that count how often a listener runs while activities are
 * resumed, paused or swapped quickly. The count is taken as stopped when it stays the same across
 * two settle windows. The second test also counts the worker's own Choreographer frames over the
 * same span, so it can check that the listener runs at most once a frame after a fast switch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FrameSchedulerTest {
    private final AtomicInteger calls = new AtomicInteger();
    private final OnFinishListener listener = calls::incrementAndGet;
    /**
     * The scheduler is a shared instance, so each test removes its listener before it ends.
     */
    private final FrameScheduler scheduler = FrameScheduler.getInstance();
    private ActivityController<Activity> activity;

    // Lets the frames that were already posted run out, then gives the count.
    private static int settled(AtomicInteger calls) throws InterruptedException {
        Await.settle();
        return calls.get();
    }

    // The listener added and running on frames while an activity is resumed.
    @Before
    public void start() throws Exception {
        new ActivityTracker(RuntimeEnvironment.getApplication(), new JSONObject());
        scheduler.start();
        scheduler.add(listener);
        activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Await.until(() -> calls.get() > 10));
    }

    @Test
    public void listenerRunsOnFramesWhileAnActivityIsResumed() throws Exception {
        activity.pause();
        // Two equal counts across settle windows show that the calls stopped once the activity
        // paused.
        int paused = settled(calls);
        assertEquals(paused, settled(calls));

        activity.resume();
        assertTrue(Await.until(() -> calls.get() > paused + 10));

        // After removal the count has to hold even though the activity is still resumed.
        scheduler.remove(listener);
        int removed = settled(calls);
        assertEquals(removed, settled(calls));
        activity.pause();
    }

    @Test
    public void listenerRunsOnceAFrameAfterAQuickScreenChange() throws Exception {
        // Android's order, with the worker busy so that both switches wait on it.
        CountDownLatch busy = Await.holdWorker();
        // The pause, the second activity's setup and the first activity's stop all happen while
        // the worker is blocked, so their work queues up and runs together once busy is counted
        // down.
        activity.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        activity.stop();
        busy.countDown();

        // The test's own frame callback on the worker counts the same frames.
        AtomicInteger frames = new AtomicInteger();
        AtomicBoolean counting = new AtomicBoolean(true);
        Choreographer.FrameCallback own = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long time) {
                frames.incrementAndGet();
                if (counting.get()) {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        };
        // Choreographer.getInstance belongs to the calling thread, so posting from the worker ties
        // own to the worker's frames.
        TaskRunner.worker.post(() -> Choreographer.getInstance().postFrameCallback(own));
        assertTrue(Await.until(() -> frames.get() > 0));
        int framesBefore = frames.get();
        // Idling the main looper before taking each count flushes its pending work, so both counts
        // cover the same 300 ms span.
        shadowOf(Looper.getMainLooper()).idle();
        int callsBefore = calls.get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int called = calls.get() - callsBefore;
        int framed = frames.get() - framesBefore;
        counting.set(false);
        scheduler.remove(listener);
        second.pause();
        // If the quick switch had left two frame loops running, called would come out near twice
        // framed and fail the second check.
        assertTrue(called > 0);
        assertTrue(called <= framed + 1); // give or take the frame in progress at either count
    }
}
