/*
 * Implements an AppLovin communicator subscriber that only stores the identifier given at
 * construction, returns it from getCommunicatorId, and ignores every message it receives.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;

final class AppLovinBridge$11 implements AppLovinCommunicatorSubscriber {
   private String communicatorId;

   AppLovinBridge$11(String communicatorId) {
      this.communicatorId = communicatorId;
   }

   public final String getCommunicatorId() {
      return this.communicatorId;
   }

   public final void onMessageReceived(AppLovinCommunicatorMessage message) {
   }
}
