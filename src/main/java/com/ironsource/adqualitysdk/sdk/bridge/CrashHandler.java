/*
 * Uncaught-exception handler tied to an ActivityTracker. On a crash it logs the throwable, lets
 * the tracker react through handleCrash, and then forwards the same thread and throwable to the
 * handler the tracker recorded as previous. This way the earlier crash behaviour still runs after
 * the SDK's own handling. A separate private routine decodes text using a long key and shared
 * Crypto state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private ActivityTracker tracker;

    private static int counter = 1;
    private static int index;
    private static long cipherKey = -5840101160116598947L;

    CrashHandler(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        int start = counter + 115;
        index = start % 128;
        ErrorLogger.logError("CrashHandler", "uncaughtException", "an uncaught exception reached the SDK", throwable);
        // Logging and the tracker's handling both happen before delegation. getPreviousHandler
        // must return a non-null handler, or the call below fails inside the crash path.
        this.tracker.handleCrash();
        // Hand the exception on to the handler that was installed before this one
        ActivityTracker.getPreviousHandler(this.tracker).uncaughtException(thread, throwable);
        int previous = index + 29;
        counter = previous % 128;
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String ciphertext, int offset) {
        char[] chars = (ciphertext != null) ? ciphertext.toCharArray() : null;
        String text;
        synchronized (Crypto.lock) {
            char[] data = Crypto.prepare(cipherKey, chars, offset);
            // The first four characters of the prepared array serve as key material, so the loop
            // and the result both start at index 4.
            Crypto.position = 4;
            while (Crypto.position < data.length) {
                Crypto.step = Crypto.position - 4;
                data[Crypto.position] = (char) (data[Crypto.position] ^ data[Crypto.position % 4] ^ (Crypto.step * cipherKey));
                Crypto.position++;
            }
            text = new String(data, 4, data.length - 4);
        }
        return text;
    }
}
