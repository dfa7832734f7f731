package com.ironsource.adqualitysdk.sdk.bridge;

// State of the rolling-xor string decoders; the first four chars of a buffer are its key.
final class Crypto {
    static final Object lock = new Object();
    static int position;
    static int index;
    static int offset;
    static int back;
    static int step;
    static int temp;

    static char[] transform(long key, char[] chars, int seed) {
        char[] data = chars.clone();
        for (int i = 0; i < data.length && i < 4; i++) {
            data[i] = (char) (data[i] ^ (key >>> (i * 16)) ^ seed);
        }
        return data;
    }

    static char[] prepare(long seed, char[] chars, int offset) {
        return transform(seed, chars, offset);
    }
}
