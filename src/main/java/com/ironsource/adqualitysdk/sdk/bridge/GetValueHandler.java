/*
 * Handler that ignores its arguments and call context and returns whatever the wrapped bridge's
 * current() yields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class GetValueHandler implements BridgeBase.BridgeHandler {
   private BridgeBase bridge;

   GetValueHandler(BridgeBase bridge) {
      this.bridge = bridge;
   }

   @Override
   public final Object handle(List<Object> args, CallContext context) {
      return this.bridge.current();
   }
}
