/*
 * Script handler that gives the bridge the String that BridgeBase.firstOfType picks from the
 * arguments, then answers with the bridge's isReady.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class SetValueHandler implements BridgeBase.BridgeHandler {
   private BridgeBase bridge;

   SetValueHandler(BridgeBase bridge) {
      this.bridge = bridge;
   }

   @Override
   public final Object handle(List<Object> args, CallContext context) {
      this.bridge.setValue(BridgeBase.firstOfType(args, String.class));
      return this.bridge.isReady();
   }
}
