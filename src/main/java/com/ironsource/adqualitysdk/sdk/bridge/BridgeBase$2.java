package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeBase$2 implements BridgeBase.BridgeHandler {
   private BridgeBase bridge;

   BridgeBase$2(BridgeBase bridge) {
      this.bridge = bridge;
   }

   @Override
   public final Object handle(List<Object> args, CallContext context) {
      this.bridge.setValue((String)BridgeBase.access$34500(args, String.class));
      return BridgeBase.access$36600(this.bridge);
   }
}
