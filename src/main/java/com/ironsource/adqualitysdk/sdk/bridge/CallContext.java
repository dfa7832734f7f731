/*
 * One callback taking a message string and its list of arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface CallContext {
    void onMessage(String message, List<Object> args);
}
