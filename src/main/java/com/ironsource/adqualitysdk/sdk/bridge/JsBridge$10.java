package com.ironsource.adqualitysdk.sdk.bridge;

final class JsBridge$10 extends Task {
    private BaseAction session;

    JsBridge$10(BaseAction action) {
        super();
        this.session = action;
    }

    @Override
    public final void run() {
        TaskRunner.runAction(this.session);
    }
}
