package com.ironsource.adqualitysdk.sdk.bridge;

final class PauseTask extends Task {
    private ActivityCallbacks callbacks;

    PauseTask(ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void perform() {
        FrameScheduler scheduler = callbacks.register.scheduler;
        TaskRunner.execute(new ClearFlagTask(scheduler));
    }
}
