package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeBase$3 implements BridgeBase.BridgeHandler {
   private BridgeBase bridge;

   BridgeBase$3(BridgeBase bridge) {
      this.bridge = bridge;
   }

   @Override
   public final Object handle(List<Object> args, CallContext context) {
      return this.bridge.current();
   }
}
