/*
 * Routes messages to android.util.Log at debug, verbose, info, warn and error levels. save and
 * saveFallback record key-value pairs in a static map and echo them at info or warn level. The
 * two-argument logError always appends that map's contents, while the four-argument form appends
 * them only when verbose is true. Each access to the map is done under its own lock, so threads
 * may save and log at once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Writes the SDK's log to android.util.Log; the values saved with save() go with each error it logs.
final class Logger {
    private static final String TAG = "AdQuality";
    /**
     * Insertion order is kept; saving a, b, then a again replaces a's value in place and prints
     * {a=…, b=…}.
     */
    private static final Map<String, String> values = new LinkedHashMap<>();

    // The tracker's event log.
    final void log(JSONObject event) {
        // Logs the whole event's JSON text at debug level under the fixed tag.
        Log.d(TAG, event.toString());
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }

    static void log(String tag, String name, String message, boolean verbose) {
        // verbose picks VERBOSE over DEBUG, and the line reads "name: message".
        Log.println(verbose ? Log.VERBOSE : Log.DEBUG, tag, name + ": " + message);
    }

    static void log(String tag, String name, String message, String detail, boolean verbose) {
        // Adds detail after a space, so message "load" with detail "5" logs "name: load 5".
        log(tag, name, message + " " + detail, verbose);
    }

    static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    static void logInfo(String tag, String message, JSONArray data) {
        Log.i(tag, message + " " + data);
    }

    static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    static void logWarn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    static void logError(String tag, String message) {
        // The output looks like "message {k=v}", or "message {}" when nothing has been saved.
        Log.e(tag, message + " " + savedValues());
    }

    static void logError(String tag, String message, Throwable error, boolean verbose) {
        // With verbose false, only the message and stack trace are logged.
        Log.e(tag, message + (verbose ? " " + savedValues() : ""), error);
    }

    static void save(String key, String value) {
        synchronized (values) {
            values.put(key, value);
        }
        Log.i(TAG, key + "=" + value);
    }

    /**
     * Stores the value just as save does, but logs it at warn level with a "fallback" prefix.
     */
    static void saveFallback(String key, String value) {
        synchronized (values) {
            values.put(key, value);
        }
        Log.w(TAG, "fallback " + key + "=" + value);
    }

    /**
     * Builds the string under the map's lock so that a concurrent save cannot change the map
     * mid-iteration.
     */
    private static String savedValues() {
        synchronized (values) {
            return values.toString();
        }
    }
}
