/*
 * Fans each incoming message out three ways through the bridge. The first dispatch is direct, with
 * the third flag true. Then come two scheduled DeferredSendTask instances, one carrying false and
 * one carrying true as the fourth dispatch flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class MessageBridgeHandler implements CallContext {
    final JsBridge bridge;

    MessageBridgeHandler(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onMessage(String message, List<Object> list) {
        JsBridge.dispatchEvent(bridge, message, true, false, list);
        JsBridge.scheduleTask(bridge,
                new DeferredSendTask(
                        this,
                        message,
                        false,
                        list
                ),
                false);
        // In both scheduling calls the flag passed to scheduleTask equals the flag inside the
        // task, so the two deferred sends differ only in that one value.
        JsBridge.scheduleTask(bridge,
                new DeferredSendTask(
                        this,
                        message,
                        true,
                        list
                ),
                true);
    }
}
