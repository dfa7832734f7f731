/*
 * On activity resume, restarts the frame loop that a pause stopped. If no loop is flagged and
 * entries are pending, it sets the flag and queues a FlushTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;

final class ResumeTask extends Task {
    private ActivityCallbacks callbacks;

    ResumeTask(ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void perform() {
        FrameScheduler scheduler = callbacks.register.scheduler;
        if (scheduler.scheduled) {
            return;
        }
        if (new HashMap(scheduler.pendingTasks).isEmpty()) {
            return;
        }
        scheduler.scheduled = true;
        TaskRunner.execute(new FlushTask(scheduler));
    }
}
