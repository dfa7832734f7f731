/*
 * Reaches a broadcaster class through reflection. getTargetClass loads it by name, getInstance
 * calls its static getInstance(Context), and registerReceiver and unregisterReceiver call the
 * methods of the same name on the object passed in. IllegalAccessException and
 * InvocationTargetException from invoke are swallowed: getInstance then returns null and the
 * register calls just return. Callers are expected to pass the object from getInstance as
 * broadcaster. Each public method shifts the shared cursor and slot counters modulo 128, and a
 * private routine decodes text through a chained multiply-and-carry scheme over shared
 * CharCipherState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ReceiverHelper {

    private static char xorKey;
    private static long seed;
    private static int magic = 2091596816;
    private static int cursor = 1;
    private static int slot;

    /**
     * Returns what the static getInstance returns, or null when invoke throws either checked
     * exception; other exceptions still propagate.
     */
    public static Object getInstance(Context context) {
        int value = slot + 83;
        cursor = value % 128;
        try {
            return ReflectionHelper.findStaticMethod(getTargetClass(), "getInstance", Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException illegalAccessException) {

        } catch (InvocationTargetException invocationTargetException) {

        }
        int inc = cursor + 39;
        slot = inc % 128;
        return null;
    }

    /**
     * On failure it returns early and skips the counter update at the end; the receiver then stays
     * unregistered and no error reaches the caller.
     */
    public static void registerReceiver(Object broadcaster, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        int value = cursor + 63;
        slot = value % 128;
        try {
            ReflectionHelper.findMethod(broadcaster, "registerReceiver", Arrays.asList(new Object[]{broadcastReceiver, intentFilter})).invoke(broadcaster, new Object[]{broadcastReceiver, intentFilter});
        } catch (IllegalAccessException e) {
            return;
        } catch (InvocationTargetException e2) {
            return;
        }
        int inc = slot + 1;
        cursor = inc % 128;
    }

    /**
     * Mirrors registerReceiver: a reflective failure is swallowed and the receiver stays
     * registered.
     */
    public static void unregisterReceiver(Object broadcaster, BroadcastReceiver broadcastReceiver) {
        int value = cursor + 69;
        slot = value % 128;
        try {
            ReflectionHelper.findMethod(broadcaster, "unregisterReceiver", Arrays.asList(new Object[]{broadcastReceiver})).invoke(broadcaster, broadcastReceiver);
        } catch (IllegalAccessException e) {
            return;
        } catch (InvocationTargetException e2) {
            return;
        }
        int inc = slot + 65;
        cursor = inc % 128;
    }

    /**
     * Loads the class by its fully qualified name on every call; nothing is cached here.
     */
    public static Class getTargetClass() {
        int value = slot + 9;
        cursor = value % 128;
        Class result = ReflectionHelper.loadClass("com.ironsource.adqualitysdk.sdk.bridge.LocalBroadcaster", false);
        int inc = cursor + 73;
        slot = inc % 128;
        return result;
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String key, char xor, String salt, int offset, String input) {
        // All three strings must be non-null, and key and input must each have at least four
        // characters because indices 0..3 are read; the output length equals the length of salt.
        char[] text = (input != null) ? input.toCharArray() : null;
        char[] saltChars = (salt != null) ? salt.toCharArray() : null;
        char[] keyChars = (key != null) ? key.toCharArray() : null;
        String result;
        synchronized (CharCipherState.lock) {
            // The arrays are cloned so the per-character changes below never touch the caller's
            // data.
            char[] keySlice = keyChars.clone();
            char[] inputSlice = text.clone();
            keySlice[0] = (char) (xor ^ keySlice[0]);
            inputSlice[2] = (char) (inputSlice[2] + (char) offset);
            int len = saltChars.length;
            char[] output = new char[len];
            CharCipherState.position = 0;
            // For each position the remainder of key[position % 4] * 32718 + input[i1] over 65535
            // becomes the new key[i2], after the quotient of key[i2] * 32718 + input[i1] over
            // 65535 has been stored in input[i2]. The new key character is then XORed with the
            // salt character, seed, magic and xorKey.
            while (CharCipherState.position < len) {
                int i1 = (CharCipherState.position + 2) % 4;
                int i2 = (CharCipherState.position + 3) % 4;
                CharCipherState.carry = (char) ((keySlice[CharCipherState.position % 4] * 32718 + inputSlice[i1]) % 65535);
                inputSlice[i2] = (char) ((keySlice[i2] * 32718 + inputSlice[i1]) / 65535);
                keySlice[i2] = CharCipherState.carry;
                int idx = CharCipherState.position;
                char keyChar = saltChars[CharCipherState.position];
                output[idx] = (char) (((keySlice[i2] ^ keyChar) ^ seed) ^ magic ^ xorKey);
                CharCipherState.position++;
            }
            result = new String(output);
        }
        return result;
    }
}
