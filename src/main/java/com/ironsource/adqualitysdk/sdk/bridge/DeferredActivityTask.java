/*
 * Holds a handler, an event name and an argument list until run, then forwards them unchanged to
 * ActivityHandler.sendActivityEvent, which dispatches with both flags false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredActivityTask extends Task {
    private ActivityHandler handler;
    private String message;
    private List args;

    DeferredActivityTask(ActivityHandler handler, String message, List args) {
        this.handler = handler;
        this.message = message;
        this.args = args;
    }

    @Override
    public final void run() {
        ActivityHandler.sendActivityEvent(handler, message, args);
    }
}
