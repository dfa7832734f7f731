/*
 * While the scheduled flag is set, posts every pending entry to the main-looper handler and
 * re-posts a frame callback that runs this task again on the next frame. Once the flag is cleared,
 * the next run drops the callback, which ends the loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

import java.util.HashMap;

final class FlushTask extends Task {
    private FrameScheduler scheduler;

    FlushTask(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void perform() {
        if (scheduler.scheduled) {
            // Posting from a copy lets entries be added or removed while the loop runs.
            HashMap<OnFinishListener, Task> snapshot = new HashMap<>(scheduler.pendingTasks);
            for (OnFinishListener key : snapshot.keySet()) {
                Runnable task = snapshot.get(key);
                scheduler.handler.post(task);
            }
            if (scheduler.frameCallback == null) {
                scheduler.frameCallback = new FrameCallbackImpl(this);
            }
            // Removing before posting keeps at most one pending post of the same callback.
            Choreographer.getInstance().removeFrameCallback(scheduler.frameCallback);
            Choreographer.getInstance().postFrameCallback(scheduler.frameCallback);
        } else {
            scheduler.frameCallback = null;
        }
    }
}
