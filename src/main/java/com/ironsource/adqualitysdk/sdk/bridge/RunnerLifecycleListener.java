/*
 * Remembers the last resumed activity and, on activity events, queues tasks that start the
 * TaskRunner or stop it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class RunnerLifecycleListener extends ActivityLifecycleListener {
    final TaskRunner runner;
    private Activity resumed;

    RunnerLifecycleListener(TaskRunner taskRunner) {
        this.runner = taskRunner;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Stopping is tied to this activity, so a previous activity that stops after the next one
        // resumed does not queue a stop.
        resumed = activity;
        TaskRunner.execute(new RunnerResumeTask(this));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        TaskRunner.execute(new RunnerPauseTask(this));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (activity == resumed) {
            TaskRunner.execute(new RunnerStopTask(this));
        }
    }
}
