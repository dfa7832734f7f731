/*
 * On pause, stops the runner and then marks it not started, the reverse of the resume task's
 * order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RunnerPauseTask extends Task {
    private RunnerLifecycleListener owner;

    RunnerPauseTask(RunnerLifecycleListener listener) {
        this.owner = listener;
    }

    @Override
    public final void execute() {
        this.owner.runner.stop();
        TaskRunner.setStarted(this.owner.runner, false);
    }
}
