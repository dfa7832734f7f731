/*
 * Task that, when executed, passes its stored string to the given ResultListener. The
 * constructor's middle string argument is discarded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class PendingTasks$3$4 extends Task {
    private ResultListener resultListener;
    private String value;

    PendingTasks$3$4(ResultListener listener, String unused, String value) {
        this.resultListener = listener;
        this.value = value;
    }

    @Override
    public final void execute() {
        this.resultListener.onResult(this.value);
    }
}
