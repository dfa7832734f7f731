// Stand-in for AppLovin's communicator message type: used only as a type.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
