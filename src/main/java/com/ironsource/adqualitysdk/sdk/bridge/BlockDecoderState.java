/*
 * Exposes BlockDecodeState's key reversal and round mixing under decoder-facing names.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class BlockDecoderState extends BlockDecodeState {

    static void prepareKeys(int[] keys) {
        reverseKeys(keys);
    }

    static int roundFunction(int value) {
        return mix(value);
    }
}
