package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeBase$5 implements BridgeBase.BridgeHandler {
   private BridgeBase bridge;

   BridgeBase$5(BridgeBase bridge) {
      this.bridge = bridge;
   }

   @Override
   public final Object handle(List<Object> args, CallContext context) {
      return BridgeBase.access$37300(this.bridge, (String)args.get(0));
   }
}
