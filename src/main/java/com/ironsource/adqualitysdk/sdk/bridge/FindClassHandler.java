/*
 * Handler that passes the first argument, cast to String, to the bridge's findClass and returns
 * the Class it gives back.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class FindClassHandler implements BridgeBase.BridgeHandler {
   private BridgeBase bridge;

   FindClassHandler(BridgeBase bridge) {
      this.bridge = bridge;
   }

   @Override
   public final Object handle(List<Object> args, CallContext context) {
      return this.bridge.findClass((String)args.get(0));
   }
}
