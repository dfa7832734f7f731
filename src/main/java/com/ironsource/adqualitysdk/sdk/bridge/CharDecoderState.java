/*
 * One static int index beside a lock object; no methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CharDecoderState {
    static final Object lock = new Object();
    static int index;
}
