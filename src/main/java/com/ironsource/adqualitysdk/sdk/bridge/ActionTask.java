package com.ironsource.adqualitysdk.sdk.bridge;

final class ActionTask extends Task {
    private BaseAction session;

    ActionTask(BaseAction action) {
        super();
        this.session = action;
    }

    @Override
    public final void run() {
        TaskRunner.runAction(this.session);
    }
}
