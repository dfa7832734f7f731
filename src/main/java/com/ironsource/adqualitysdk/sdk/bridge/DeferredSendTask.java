/*
 * Stores one deferred dispatch for MessageBridgeHandler. When run, it sends the message and
 * arguments to the handler's bridge with the third flag false and the fourth set to the
 * onMainThread value fixed at construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredSendTask extends BaseAction {
    private MessageBridgeHandler bridgeHandler;
    private List args;
    private String message;
    private boolean onMainThread;

    DeferredSendTask(MessageBridgeHandler handler, String message, boolean onMainThread, List args) {
        bridgeHandler = handler;
        this.message = message;
        this.onMainThread = onMainThread;
        this.args = args;
    }

    @Override
    public final void run() {
        JsBridge.dispatchEvent(bridgeHandler.bridge, message, false, onMainThread, args);
    }
}
