/*
 * On resume, marks the runner started before starting it, the reverse of the pause task's order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RunnerResumeTask extends Task {
    private RunnerLifecycleListener owner;

    RunnerResumeTask(RunnerLifecycleListener listener) {
        this.owner = listener;
    }

    @Override
    public final void execute() {
        TaskRunner.setStarted(this.owner.runner, true);
        // Runs after the flag is set, so start already sees the runner marked as started.
        this.owner.runner.start();
    }
}
