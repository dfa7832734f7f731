/*
 * Reacts to activity pause and resume by queuing a PauseTask or ResumeTask through TaskRunner, and
 * hands each one this object so it can reach the scheduler through the stored RegisterTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityCallbacks extends ActivityLifecycleListener {
    final RegisterTask register;

    ActivityCallbacks(RegisterTask register) {
        this.register = register;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        TaskRunner.execute(new PauseTask(this));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        TaskRunner.execute(new ResumeTask(this));
    }
}
