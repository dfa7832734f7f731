/*
 * Builds dotted config names from three fixed prefixes (tag, label, key) that the constructor
 * sets, and returns them or a constant default name. withTag and withLabel both go through join,
 * which turns null parts into empty text, so every result contains the separating dot. Most
 * methods also advance two shared static counters, nextSlot and pendingSlot, each taken modulo 128
 * so it stays in 0..127. The static block loads the four cipher characters through initKeys before
 * any other code in the class runs, and decode depends on them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

public final class ConfigStrings {

    /**
     * Four round-key characters for decode; they hold zero until initKeys assigns them, which the
     * static initializer does first.
     */
    private static char cipherA;
    private static char cipherB;
    private static char cipherC;
    private static char cipherD;
    /**
     * Shared counters written by most methods; each update stores a sum modulo 128, keeping the
     * value in 0..127.
     */
    private static int nextSlot = 1;
    private static int pendingSlot;

    private String tag;
    private String label;
    private String key;

    static {
        // The keys must be set before decode can be used, so this runs first in class
        // initialization.
        initKeys();
        "adQualityConfig".intern();
        int temp = pendingSlot + 83;
        nextSlot = temp % 128;
        if (temp % 2 == 0) {
            throw null;
        }
    }

    public ConfigStrings() {
        this.tag = "com.ironsource.adqualitysdk.sdk.tag";
        this.label = "com.ironsource.adqualitysdk.sdk.lbl";
        this.key = "com.ironsource.adqualitysdk.sdk.key";
        "adQualityConfig".intern();
    }

    /**
     * Returns the tag prefix, a dot and value; a null value gives the prefix followed only by the
     * dot.
     */
    public final String withTag(String value) {
        int temp = nextSlot + 51;
        pendingSlot = temp % 128;
        if (temp % 2 != 0) {
            join(this.tag, value);

            throw null;
        }
        String result = join(this.tag, value);
        int inc = nextSlot + 33;
        pendingSlot = inc % 128;
        return result;
    }

    /**
     * Same as withTag but uses the label prefix.
     */
    public final String withLabel(String value) {
        int temp = nextSlot + 75;
        pendingSlot = temp % 128;
        if (temp % 2 != 0) {
            join(this.label, value);

            throw null;
        }
        String result = join(this.label, value);
        int inc = nextSlot + 73;
        pendingSlot = inc % 128;
        if (inc % 2 != 0) {
            int x = 42 / 0;
        }
        return result;
    }

    /**
     * Concatenates first, a dot and second, mapping either null to empty text: join(null, null)
     * returns "." and join("a", "b") returns "a.b". The counter update inside the branch runs only
     * when second is non-null.
     */
    private static String join(String first, String second) {
        StringBuilder builder = new StringBuilder().append((first == null) ? "" : first)
                .append(".");

        String rest;
        if (second != null) {
            int temp = pendingSlot + 11;
            nextSlot = temp % 128;
            rest = second;
        } else {
            rest = "";
        }
        String result = builder.append(rest).toString();
        int inc = pendingSlot + 91;
        nextSlot = inc % 128;
        return result;
    }

    /**
     * Plain accessor for the label prefix; the counter updates do not affect the value returned.
     */
    public final String getLabel() {
        int temp = pendingSlot + 29;
        nextSlot = temp % 128;
        String value = this.label;
        int inc = nextSlot + 25;
        pendingSlot = inc % 128;
        return value;
    }

    public final String getTag() {
        int temp = pendingSlot;
        int inc = temp + 7;
        nextSlot = inc % 128;
        String value = this.tag;
        int inc2 = temp + 73;
        nextSlot = inc2 % 128;
        return value;
    }

    /**
     * Returns the fixed default name and needs no instance.
     */
    public static String getDefaultName() {
        int temp = pendingSlot + 121;
        nextSlot = temp % 128;
        String result = "adQualityConfig";
        int inc = nextSlot + 87;
        pendingSlot = inc % 128;
        if (inc % 2 != 0) {
            int x = 7 / 0;
        }
        return result;
    }

    // Decodes an obfuscated string literal in two-character blocks.
    private static String decode(String ciphertext, int length) {
        // ciphertext must be non-null and of even length, because each pass reads position and
        // position + 1; length must not exceed the input size, since only the first length
        // characters are kept. The lock serializes callers because position lives in shared
        // DecodeState.
        char[] input = (ciphertext != null) ? ciphertext.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] output = new char[input.length];
            DecodeState.position = 0;
            char[] block = new char[2];
            while (DecodeState.position < input.length) {
                block[0] = input[DecodeState.position];
                block[1] = input[DecodeState.position + 1];
                int sum = 58224;
                // Each of the sixteen rounds subtracts, from one half of the block, a mix of the
                // other half shifted left by 4 and right by 5 plus two of the cipher characters,
                // working with sum in descending order.
                for (int round = 0; round < 16; round++) {
                    char mixed = (char) (block[0] + sum ^ (block[0] << 4) + cipherB ^ (block[0] >>> 5) + cipherD);
                    block[1] = (char) (block[1] - mixed);
                    mixed = (char) (block[1] + sum ^ (block[1] << 4) + cipherC ^ (block[1] >>> 5) + cipherA);
                    block[0] = (char) (block[0] - mixed);
                    sum -= 40503;
                }
                output[DecodeState.position] = block[0];
                output[DecodeState.position + 1] = block[1];
                DecodeState.position += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    /**
     * Assigns the four round keys; calling it again only reassigns the same values.
     */
    static void initKeys() {
        cipherB = '\uad2c';
        cipherA = '\u7001';
        cipherD = '\ue741';
        cipherC = '\u5280';
    }
}
