/*
 * Wraps one BaseAction as a Task whose run hands that same action to TaskRunner.runAction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ActionTask extends Task {
    private BaseAction action;

    ActionTask(BaseAction action) {
        super();
        this.action = action;
    }

    @Override
    public final void run() {
        TaskRunner.runAction(this.action);
    }
}
