/*
 * Callback interface with one no-argument method, onComplete, that implementers answer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface ActionListener {
    void onComplete();
}
