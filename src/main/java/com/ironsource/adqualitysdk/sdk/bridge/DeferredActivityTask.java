package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredActivityTask extends Task {
    private ActivityHandler outer;
    private String message;
    private List args;

    DeferredActivityTask(ActivityHandler handler, String msg, List args) {
        this.outer = handler;
        this.message = msg;
        this.args = args;
    }

    @Override
    public final void run() {
        ActivityHandler.sendActivityEvent(outer, message, args);
    }
}
