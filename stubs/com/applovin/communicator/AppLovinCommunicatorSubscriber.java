// Stand-in for AppLovin's communicator API (not served as a jar a Maven build can read): only what the files use.
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    String getCommunicatorId();

    void onMessageReceived(AppLovinCommunicatorMessage message);
}
