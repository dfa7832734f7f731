/*
 * Transforms two 32-bit halves through key-mixed rounds of four S-box lookups, reversing the key
 * array for the opposite direction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class TeaCipher {

    // Runs count rounds over the key array; when forward is false the key array is used in reverse order.
    public static void decryptBlock(int left, int right, boolean forward, int count, int[] key, int[][] sBox, int[] output) {
        if (!forward) {
            // Reversal is in place and undone before returning, so the caller's key array ends
            // unchanged.
            reverseInPlace(key);
        }
        for (int c = 0; c < count; c++) {
            int tmp = left ^ key[c];
            // Each byte of tmp indexes one S-box, combined as ((S0+S1)^S2)+S3 with int wraparound.
            int temp = sBox[0][tmp >>> 24] + sBox[1][(tmp >>> 16) & 0xFF];
            temp ^= sBox[2][(tmp >>> 8) & 0xFF];
            temp += sBox[3][tmp & 0xFF];
            left = right ^ temp;
            right = tmp;
        }
        // The last two key entries mix into the final halves, which are written swapped into
        // output.
        int afterTmp = left ^ key[key.length - 2];
        int afterLeft = right ^ key[key.length - 1];
        if (!forward) {
            reverseInPlace(key);
        }
        output[0] = afterLeft;
        output[1] = afterTmp;
    }

    private static void reverseInPlace(int[] s) {
        for (int i = 0; i < s.length / 2; i++) {
            int tmp = s[i];
            s[i] = s[s.length - i - 1];
            s[s.length - i - 1] = tmp;
        }
    }

}
