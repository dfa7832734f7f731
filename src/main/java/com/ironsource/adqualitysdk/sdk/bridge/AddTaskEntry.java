/*
 * Adds a listener's entry to the scheduler's shared map. If no flush loop is flagged and the map
 * holds entries, it sets the scheduled flag and queues a FlushTask to start the per-frame loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;

final class AddTaskEntry extends Task {
    private FrameScheduler scheduler;
    final OnFinishListener key;

    AddTaskEntry(FrameScheduler scheduler, OnFinishListener key) {
        this.scheduler = scheduler;
        this.key = key;
    }

    @Override
    public final void perform() {
        // The listener is the key, so adding the same listener again replaces its wrapper instead
        // of adding a second one.
        scheduler.pendingTasks.put(key, new Task() {
            @Override
            public final void perform() {
                key.onFinish();
            }
        });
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
