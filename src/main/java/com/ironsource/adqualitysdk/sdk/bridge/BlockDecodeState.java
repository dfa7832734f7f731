package com.ironsource.adqualitysdk.sdk.bridge;

// State of the 16-round block decoders; decoding runs the key array in reverse.
class BlockDecodeState {
    /**
     * Shared static state; hold lock while it changes.
     */
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    static void reverseKeys(int[] keys) {
        // Reverses in place; the middle key of an odd-length array stays put.
        for (int i = 0; i < keys.length / 2; i++) {
            int tmp = keys[i];
            keys[i] = keys[keys.length - i - 1];
            keys[keys.length - i - 1] = tmp;
        }
    }

    static int mix(int value) {
        // Example: 0x01020304 gives ((1 + 2) ^ 3) + 4 = 4.
        return (((value >>> 24) + ((value >>> 16) & 0xFF)) ^ ((value >>> 8) & 0xFF)) + (value & 0xFF);
    }
}
