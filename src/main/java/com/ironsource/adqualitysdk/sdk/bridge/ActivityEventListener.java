/*
 * Reports activity start and stop events to an ActivityTracker. Each lifecycle callback wraps its
 * work in a Task handed to TaskRunner.execute. That task first tells the tracker's generator the
 * event name, then calls track with the same name and a JSON payload. The payload is built from
 * the activity by buildEventPayload, reached through payloadFor. The tracker passed to the
 * constructor is the only instance state, and both callbacks send their events to it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityEventListener implements ActivityListener {

    private static long key() {
        return 8093892175527280894L;
    }

    static int counterE;

    /**
     * Receives every event from both callbacks and also supplies the generator that is notified
     * before each event is tracked.
     */
    final ActivityTracker tracker;

    ActivityEventListener(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Returns the object built by buildEventPayload, so the payload has the same single key and
     * the same error handling described there.
     */
    static JSONObject payloadFor(Activity activity) {
        int i = counterE + 25;
        counterF = i % 128;
        JSONObject payload = buildEventPayload(activity);
        i = counterE + 13;
        counterF = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return payload;
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        // The task notifies the generator before calling track, so the generator always learns of
        // an event before the tracker records it. The activity is captured as a final variable and
        // its payload is built only when the task performs, not when onActivityStarted is called.
        TaskRunner.execute(new Task() {
            @Override
            public final void perform() {
                int i = counterB + 107;
                counterA = i % 128;
                ActivityTracker.getGenerator(ActivityEventListener.this.tracker)
                        .onEvent("activityStarted");
                ActivityEventListener.this.tracker.track("activityStarted", payloadFor(activity));
                i = counterB + 119;
                counterA = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
            }

            // Decodes an obfuscated string constant through a character table lookup.
            private static String decodeA(String in, int shift, int[] idxs, String key) {
                try {
                    byte[] keyBytes = key != null ? key.getBytes("") : null;
                    char[] inChars = in != null ? in.toCharArray() : null;
                    synchronized (ByteCipherState.lock) {
                        char[] table = charTableA;
                        int mask = seedA;
                        if (flagA) {
                            ByteCipherState.length = keyBytes.length;
                            ByteCipherState.index = 0;
                            char[] result = new char[ByteCipherState.length];
                            while (ByteCipherState.index < ByteCipherState.length) {
                                result[ByteCipherState.index] = (char) (table[keyBytes[ByteCipherState.length - 1 - ByteCipherState.index] + shift] - mask);
                                ByteCipherState.index++;
                            }
                            return new String(result);
                        }
                        if (flagB) {
                            ByteCipherState.length = inChars.length;
                            ByteCipherState.index = 0;
                            char[] result = new char[ByteCipherState.length];
                            while (ByteCipherState.index < ByteCipherState.length) {
                                result[ByteCipherState.index] = (char) (table[inChars[ByteCipherState.length - 1 - ByteCipherState.index] - shift] - mask);
                                ByteCipherState.index++;
                            }
                            return new String(result);
                        }
                        ByteCipherState.length = idxs.length;
                        ByteCipherState.index = 0;
                        char[] result = new char[ByteCipherState.length];
                        while (ByteCipherState.index < ByteCipherState.length) {
                            result[ByteCipherState.index] = (char) (table[idxs[ByteCipherState.length - 1 - ByteCipherState.index] - shift] - mask);
                            ByteCipherState.index++;
                        }
                        return new String(result);
                    }
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            // Both flags start true, so as initialised the key-bytes branch is the one taken.
            private static boolean flagA = true;
            private static boolean flagB = true;
            private static int seedA = 85;
            private static char[] charTableA = new char[]{};

            private static int counterA = 1;
            private static int counterB;
        });
        int i = counterE + 71;
        counterF = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        TaskRunner.execute(new Task() {
            @Override
            public final void perform() {
                int i = counterD + 95;
                counterC = i % 128;
                ActivityTracker.getGenerator(ActivityEventListener.this.tracker)
                        .onEvent("activityStopped");
                ActivityEventListener.this.tracker.track("activityStopped", payloadFor(activity));
                i = counterC + 7;
                counterD = i % 128;
            }

            // Decodes an obfuscated string constant with a rolling xor key.
            private static String decodeB(String in, int shift) {
                char[] inChars = in != null ? in.toCharArray() : null;
                synchronized (Crypto.lock) {
                    inChars = Crypto.transform(keyA, inChars, shift);
                    Crypto.position = 4;
                    while (Crypto.position < inChars.length) {
                        Crypto.temp = (Crypto.position - 4);
                        inChars[Crypto.position] = (char) (inChars[Crypto.position] ^ inChars[Crypto.position % 4] ^ Crypto.temp * keyA);
                        Crypto.position++;
                    }
                    return new String(inChars, 4, inChars.length - 4);
                }
            }

            private static long keyA = 3742823802152323135L;

            private static int counterC = 1;
            private static int counterD;
        });
        int i = counterE + 37;
        counterF = i % 128;
    }

    /**
     * The payload has one key, "activity", holding the activity's fully qualified class name. If
     * put throws JSONException, an error is logged and the empty object is still returned, so
     * callers always get a non-null payload.
     */
    static JSONObject buildEventPayload(Activity activity) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("activity", activity.getClass().getName());
        } catch (JSONException e) {
            Logger.logError("ActivityEventListener", "cannot build the activity payload");
        }
        int i = counterE + 115;
        counterF = i % 128;
        return payload;
    }

    // Decodes an obfuscated string constant with a rolling xor key.
    private static String decodeC(String in, int shift) {
        char[] inChars = in != null ? in.toCharArray() : null;
        synchronized (Crypto.lock) {
            inChars = Crypto.transform(key(), inChars, shift);
            Crypto.position = 4;
            while (Crypto.position < inChars.length) {
                Crypto.temp = (Crypto.position - 4);
                inChars[Crypto.position] = (char) (inChars[Crypto.position] ^ inChars[Crypto.position % 4] ^ Crypto.temp * key());
                Crypto.position++;
            }
            return new String(inChars, 4, inChars.length - 4);
        }
    }

    static int counterF = 1;
}
