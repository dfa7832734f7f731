package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class TaskRunner$4 extends ActivityLifecycleListener {
    final TaskRunner this$0;
    private Activity resumed;

    TaskRunner$4(TaskRunner taskRunner) {
        this.this$0 = taskRunner;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        resumed = activity;
        TaskRunner.execute(new TaskRunner$4$1(this));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        TaskRunner.execute(new TaskRunner$4$2(this));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (activity == resumed) {
            TaskRunner.execute(new TaskRunner$4$4(this));
        }
    }
}
