/*
 * Drops a listener's entry from the pending map. The frame loop keeps running until a pause clears
 * the flag, even if the map becomes empty.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RemoveTaskEntry extends Task {
    private FrameScheduler scheduler;
    private OnFinishListener key;

    RemoveTaskEntry(FrameScheduler scheduler, OnFinishListener key) {
        this.scheduler = scheduler;
        this.key = key;
    }

    @Override
    public final void perform() {
        scheduler.pendingTasks.remove(key);
    }
}
