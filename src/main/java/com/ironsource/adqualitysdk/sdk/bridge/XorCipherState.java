package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Static factor and index ints beside one lock object; no methods.
 */
final class XorCipherState {
    static final Object sLock = new Object();
    static int sFactor;
    static int sIndex;
}
