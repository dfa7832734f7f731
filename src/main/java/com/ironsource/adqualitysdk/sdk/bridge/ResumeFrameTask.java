/*
 * Runs after the lifecycle listener is registered. It starts the frame loop only if no loop is
 * flagged and the pending map has entries, using the same check as AddTaskEntry and ResumeTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;

final class ResumeFrameTask extends Task {
    private RegisterCallbackTask callback;

    ResumeFrameTask(RegisterCallbackTask callback) {
        this.callback = callback;
    }

    @Override
    public final void perform() {
        FrameScheduler scheduler = callback.register.scheduler;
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
