/*
 * Passes the stored int to the owning ResultTask's ResultListener, reading that listener from the
 * owner when the task runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class SendCallbackTask extends Task {
    private ResultTask owner;
    private int value;

    SendCallbackTask(ResultTask owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void perform() {
        RequestSession.ResultListener callback = owner.listener;
        callback.onResult(this.value);
    }
}
