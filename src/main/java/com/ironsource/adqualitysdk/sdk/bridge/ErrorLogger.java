/*
 * Two static helpers that write errors at error level to android.util.Log.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

final class ErrorLogger {

    /**
     * Joins method and message with a colon, e.g. "load: failed", and logs the throwable's stack
     * trace.
     */
    static void logError(String tag, String method, String message, Throwable error) {
        Log.e(tag, method + ": " + message, error);
    }

    static void reportError(String tag, String message, Exception error, boolean fatal, boolean remote, boolean local) {
        Log.e(tag, message, error);
    }
}
