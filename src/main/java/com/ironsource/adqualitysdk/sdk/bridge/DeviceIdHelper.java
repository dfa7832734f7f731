/*
 * Supplies a device identifier and forwards key-value pairs to Logger. getDeviceId first reads the
 * secure-settings android_id through the application context's content resolver. Only if that is
 * null does it record the source as uuid through Logger.saveFallback and fall back to a random
 * UUID kept in private SharedPreferences. The static integers are rolling counters changed on
 * nearly every call, and they never reach a returned value. decryptString builds a string by table
 * lookup under a lock shared through ByteCipherState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

public final class DeviceIdHelper {
    // Rolling counters updated on every call; they only feed each other and the guard in storeFallback.
    private static int opIndex = 1;
    private static int tempIndex;
    private static boolean useReverse = true;
    private static int baseOffset = 97;
    private static boolean useForward = true;
    private static char[] cipherTable = new char[0];

    public static String getDeviceId(Context context) {
        int i2 = tempIndex + 19;
        opIndex = i2 % 128;
        String id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
        // Only null triggers the fallback. An empty android_id string is returned as it is, unlike
        // the stored UUID, which goes through an isEmpty check.
        if (id == null) {
            int i4 = tempIndex + 93;
            opIndex = i4 % 128;
            // The source marker is written before the UUID is read or created, so it is recorded
            // on every fallback call, including the one that first generates the id.
            storeFallback("device_id_source", "uuid");
            id = getOrCreateUuid(context);
            int i6 = opIndex + 71;
            tempIndex = i6 % 128;
        }
        int i8 = opIndex + 93;
        tempIndex = i8 % 128;
        return id;
    }

    // Returns the stored UUID, creating and persisting a new one when none is stored yet.
    private static String getOrCreateUuid(Context context) {
        int i2 = tempIndex + 19;
        opIndex = i2 % 128;
        SharedPreferences sharedPreferences = context.getSharedPreferences("adquality_device", Context.MODE_PRIVATE);
        String id = sharedPreferences.getString("device_uuid", null);
        // isEmpty covers both a missing key, which yields the null default, and an empty stored
        // value; in either case a fresh random UUID replaces it.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is persisted before it is returned and later
            // calls read the same value instead of generating another.
            sharedPreferences.edit().putString("device_uuid", id).commit();
            int i4 = tempIndex + 119;
            opIndex = i4 % 128;
        }
        return id;
    }

    private static void storeFallback(String key, String value) {
        int i2 = opIndex + 91;
        tempIndex = i2 % 128;
        Logger.saveFallback(key, value);
        int i4 = opIndex + 71;
        tempIndex = i4 % 128;
        if (i4 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it, because the cast to T is
     * erased. The RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Passes the pair unchanged to Logger.save; the counter updates around it do not affect what
     * is saved.
     */
    public static void storeKeyValue(String key, String value) {
        int i2 = opIndex + 29;
        tempIndex = i2 % 128;
        Logger.save(key, value);
        int i4 = tempIndex + 3;
        opIndex = i4 % 128;
    }

    // Decodes an obfuscated string by looking up each code, in reverse order, in the cipher table.
    private static String decryptString(String text, int offset, int[] codes, String data) {
        try {
            byte[] bytes = data != null ? data.getBytes("") : null;
            char[] charArray = text != null ? text.toCharArray() : null;
            // The loops share the static index and length in ByteCipherState, so this lock keeps
            // concurrent callers from overwriting each other's loop position.
            synchronized (ByteCipherState.lock) {
                char[] table = cipherTable;
                int base = baseOffset;
                // The static flags choose exactly one source: with useReverse, the data bytes with
                // offset added; with useForward, the text chars with offset subtracted; otherwise,
                // the int codes with offset subtracted.
                if (useReverse) {
                    ByteCipherState.length = bytes.length;
                    char[] result = new char[ByteCipherState.length];
                    ByteCipherState.index = 0;
                    while (ByteCipherState.index < ByteCipherState.length) {
                        // Output slot i reads input slot length-1-i, so the input is consumed in
                        // reverse, and base is subtracted from each looked-up table char. For
                        // example, with length 3, input element 2 lands in output slot 0.
                        result[ByteCipherState.index] = (char) (table[bytes[(ByteCipherState.length - 1) - ByteCipherState.index] + offset] - base);
                        ByteCipherState.index++;
                    }
                    return new String(result);
                }
                if (useForward) {
                    ByteCipherState.length = charArray.length;
                    char[] result = new char[ByteCipherState.length];
                    ByteCipherState.index = 0;
                    while (ByteCipherState.index < ByteCipherState.length) {
                        result[ByteCipherState.index] = (char) (table[charArray[(ByteCipherState.length - 1) - ByteCipherState.index] - offset] - base);
                        ByteCipherState.index++;
                    }
                    return new String(result);
                }
                ByteCipherState.length = codes.length;
                char[] result = new char[ByteCipherState.length];
                ByteCipherState.index = 0;
                while (ByteCipherState.index < ByteCipherState.length) {
                    result[ByteCipherState.index] = (char) (table[codes[(ByteCipherState.length - 1) - ByteCipherState.index] - offset] - base);
                    ByteCipherState.index++;
                }
                return new String(result);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
}
