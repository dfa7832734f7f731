/*
 * Creates the lifecycle listener only when none exists yet, so repeated start calls register it
 * once, then posts its registration to the main-looper handler.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RegisterTask extends Task {
    final FrameScheduler scheduler;

    RegisterTask(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void perform() {
        if (scheduler.lifecycleListener == null) {
            scheduler.lifecycleListener = new ActivityCallbacks(this);
            scheduler.handler.post(new RegisterCallbackTask(this));
        }
    }
}
