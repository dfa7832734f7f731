package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class MessageBridgeHandler implements CallContext {
    final JsBridge bridge;

    MessageBridgeHandler(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onMessage(String msg, List<Object> list) {
        JsBridge.dispatchEvent(bridge, msg, true, false, list);
        JsBridge.scheduleTask(bridge,
                new DeferredSendTask(
                        this,
                        msg,
                        false,
                        list
                ),
                false);
        JsBridge.scheduleTask(bridge,
                new DeferredSendTask(
                        this,
                        msg,
                        true,
                        list
                ),
                true);
    }
}
