/*
 * Single-method callback; implementers receive onFinish with no arguments or result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface OnFinishListener {
    void onFinish();
}
