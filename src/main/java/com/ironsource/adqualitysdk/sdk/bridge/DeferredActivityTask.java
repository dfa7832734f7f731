package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredActivityTask extends Task {
    private ActivityDispatcher outer;
    private String message;
    private List args;

    DeferredActivityTask(ActivityDispatcher handler, String msg, List args) {
        this.outer = handler;
        this.message = msg;
        this.args = args;
    }

    @Override
    public final void run() {
        ActivityDispatcher.sendActivityEvent(outer, message, args);
    }
}
