/*
 * Clears the scheduler's scheduled flag, so the next FlushTask run drops its frame callback
 * instead of posting it again.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ClearFlagTask extends Task {
    private FrameScheduler scheduler;

    ClearFlagTask(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void perform() {
        scheduler.scheduled = false;
    }
}
