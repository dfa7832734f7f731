/*
 * Clears the owning runner's started flag, then removes its queued drain, so later submissions
 * wait for the next start.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RunnerStopTask extends Task {
    private RunnerLifecycleListener owner;

    RunnerStopTask(RunnerLifecycleListener listener) {
        this.owner = listener;
    }

    @Override
    public final void execute() {
        TaskRunner.setStarted(this.owner.runner, false);
        this.owner.runner.stop();
    }
}
