/*
 * Sends a JSON payload as a string Intent extra through the app-local LocalBroadcaster, and holds
 * a routine that rebuilds a string from a slice of a static character table. The static
 * initializer fills that table and creates three empty maps. broadcastEvent serialises the payload
 * with toString, wraps it in an Intent whose action is the given string, and hands it to the
 * broadcaster instance for the context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class EventBroadcaster {
    private static char[] keyTable;
    private static Map<String, Object> extras;
    private static Map<String, Integer> counters;
    private static Map<String, Integer> offsets;
    // Rolling counters updated on every call.
    private static int index = 1;
    private static int cursor = 0;

    static {
        initCipherTable();
        extras = new HashMap();
        counters = new HashMap();
        offsets = new HashMap();
        int i = cursor + 19;
        index = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    public static void broadcastEvent(Context context, String action, JSONObject payload, Object... args) throws UnsupportedEncodingException {
        // The varargs are never read, and a null payload throws NullPointerException before
        // anything is sent.
        LocalBroadcaster.getInstance(context).send(new Intent(action).putExtra(IntentKeys.EXTRA_PAYLOAD, payload.toString()));
        int i2 = cursor + 111;
        index = i2 % 128;
    }

    // Decodes an obfuscated string from a slice of the key table: delta-decode, rotate, optionally reverse, then shift.
    private static String decodeString(String mask, boolean reverse, int[] params) throws UnsupportedEncodingException {
        // ISO-8859-1 maps each char to one byte, so mask byte i lines up with slot i of the copied
        // slice. A null mask skips the delta step entirely.
        byte[] bytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
        // CipherState.index is static, so the lock keeps concurrent calls from sharing one loop
        // counter.
        synchronized (CipherState.lock) {
            // params holds start, length, shift and rotation in that order. start plus length must
            // lie within keyTable, or arraycopy throws.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = keyTable;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (bytes != null) {
                char[] decoded = new char[length];
                char previous = 0;
                CipherState.index = 0;
                // Each output is twice the table char, plus one when the mask byte is 1, minus the
                // previous output. For example, chars 5 then 7 with mask bytes 1 and 0 give 11,
                // then 14-11=3.
                while (CipherState.index < length) {
                    if (bytes[CipherState.index] == 1) {
                        decoded[CipherState.index] = (char) (((chars[CipherState.index] << 1) + 1) - previous);
                    } else {
                        decoded[CipherState.index] = (char) ((chars[CipherState.index] << 1) - previous);
                    }
                    previous = decoded[CipherState.index];
                    CipherState.index++;
                }
                chars = decoded;
            }
            // Rotates left by rotation places. With length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = chars[(length - CipherState.index) - 1];
                    CipherState.index++;
                }
                chars = reversed;
            }
            // Subtracts shift from every char; params[2] inside the loop is the same value as
            // shift.
            if (shift > 0) {
                CipherState.index = 0;
                while (CipherState.index < length) {
                    chars[CipherState.index] = (char) (chars[CipherState.index] - params[2]);
                    CipherState.index++;
                }
            }
            return new String(chars);
        }
    }

    static void initCipherTable() {
        keyTable = new char[]{')'};
    }
}
