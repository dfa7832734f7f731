/*
 * Registers the scheduler's lifecycle listener with the activity registry, then queues a
 * ResumeFrameTask, which starts flushing if entries are already waiting.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RegisterCallbackTask extends Task {
    final RegisterTask register;

    RegisterCallbackTask(RegisterTask register) {
        this.register = register;
    }

    @Override
    public final void perform() {
        ActivityLifecycleListener callback = register.scheduler.lifecycleListener;
        ActivityLifecycleRegistry.getInstance().register(callback);
        TaskRunner.execute(new ResumeFrameTask(this));
    }
}
