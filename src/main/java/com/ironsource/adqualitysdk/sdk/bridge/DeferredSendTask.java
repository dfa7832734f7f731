package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredSendTask extends BaseAction {
    private MessageBridgeHandler bridgeHandler;
    private List args;
    private String message;
    private boolean sendFlag;

    DeferredSendTask(MessageBridgeHandler handler, String msg, boolean flag, List args) {
        bridgeHandler = handler;
        message = msg;
        sendFlag = flag;
        this.args = args;
    }

    @Override
    public final void run() {
        JsBridge.dispatchEvent(bridgeHandler.bridge, message, false, sendFlag, args);
    }
}
