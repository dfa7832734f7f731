/*
 * Reacts to a request session's result by scheduling one retry attempt on the tracker's handler.
 * Any callbacks already pending on that handler are cleared first, so only the newly posted task
 * remains. The task calls startRetry, and if that throws it logs a warning and calls stopRetry.
 * The delay is zero when checkResult accepts the status or force is set; otherwise it is the
 * tracker's retry delay.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

final class RetryCallback implements RequestSession.ResultListener {

    /**
     * When true, the retry is posted with no delay whatever the status code.
     */
    private boolean force;

    final ActivityTracker tracker;

    RetryCallback(ActivityTracker tracker, boolean force) {
        this.tracker = tracker;
        this.force = force;
    }

    @Override
    public final void onResult(int statusCode) {
        // Passing null to removeCallbacksAndMessages removes every pending callback and message,
        // so an earlier scheduled retry is cancelled before the new one is posted.
        ActivityTracker.getHandler(this.tracker).removeCallbacksAndMessages(null);
        ActivityTracker.getHandler(this.tracker).postDelayed(new Task() {
            @Override
            public final void perform() {
                int i = counterI + 23;
                counterG = i % 128;
                // Any Throwable from startRetry, not only checked exceptions, is caught and leads
                // to stopRetry, so a failed attempt leaves retrying stopped.
                try {
                    if (i % 2 == 0) {
                        ActivityTracker.startRetry(RetryCallback.this.tracker);
                        throw null;
                    }
                    ActivityTracker.startRetry(RetryCallback.this.tracker);
                    i = counterI + 39;
                    counterG = i % 128;
                } catch (Throwable th) {
                    Logger.logWarn("RetryCallback", "cannot send the pending events", th);
                    ActivityTracker.stopRetry(RetryCallback.this.tracker);
                }
            }

            // Decodes an obfuscated string constant with a linear congruential key stream.
            private static String decodeD(String in, char mask, String table, int shift, String key) {
                char[] keyChars = key != null ? key.toCharArray() : null;
                char[] tableChars = table != null ? table.toCharArray() : null;
                char[] inChars = in != null ? in.toCharArray() : null;
                synchronized (CharCipherState.lock) {
                    char[] state = inChars.clone();
                    char[] ciphertext = keyChars.clone();
                    state[0] = (char) (mask ^ state[0]);
                    ciphertext[2] += (char) shift;
                    char[] result = new char[tableChars.length];
                    CharCipherState.index = 0;
                    while (CharCipherState.index < tableChars.length) {
                        int a = (CharCipherState.index + 2) % 4;
                        int b = (CharCipherState.index + 3) % 4;
                        CharCipherState.value = (char) ((state[CharCipherState.index % 4] * 32718 + ciphertext[a]) % 65535);
                        ciphertext[b] = (char) ((state[b] * 32718 + ciphertext[a]) / 65535);
                        state[b] = CharCipherState.value;
                        result[CharCipherState.index] = (char) (state[b] ^ tableChars[CharCipherState.index] ^ key() ^ counterH ^ charA);
                        CharCipherState.index++;
                    }
                    return new String(result);
                }
            }

            private static char charA = 42248;
            private static int counterH;

            private static long key() {
                return 0L;
            }

            private static int counterG = 1;
            private static int counterI;
        }, !ActivityTracker.checkResult(RetryCallback.this.tracker, statusCode) && !force ? ActivityTracker.getRetryDelay(RetryCallback.this.tracker) : 0L);
    }
}
