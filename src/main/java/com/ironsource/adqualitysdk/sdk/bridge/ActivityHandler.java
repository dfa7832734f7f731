/*
 * Relays activity resume and pause callbacks into the script bridge through trackActivity. That
 * method asks JsBridge.canTrack whether the activity passes the stored name list. When it does, an
 * "activity"-prefixed event is dispatched twice: first on the calling thread with the third
 * dispatch flag true, then from a task run by TaskRunner with that flag false. The static
 * decodeString builds text from one of three inputs through a character table, holding
 * ByteCipherState's lock while it uses that class's shared index and length.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

final class ActivityHandler implements ActivityListener {
    /**
     * Target of every dispatch from this handler; ActivitySendTask and sendActivityEvent read it
     * directly, so it stays package-visible and final.
     */
    final JsBridge bridge;
    /**
     * Passed to JsBridge.canTrack on each callback to decide whether an activity is reported; it
     * is held by reference as given to the constructor.
     */
    private List activityNames;
    private static int counterA = 1;
    private static int counterB = 0;
    private static boolean useFlagA = true;
    private static char[] charTable = new char[]{};
    private static int keyOffset = 271;
    private static boolean useFlagB = true;
    ActivityHandler(JsBridge bridge, List activityNames) {
        this.bridge = bridge;
        this.activityNames = activityNames;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        int y = counterB + 85;
        counterA = y %128;
        trackActivity("Resumed",
                activity,
                activityNames
        );
    }
    @Override
    public final void onActivityPaused(Activity activity) {
        int y = counterA + 107;
        counterB = y %128;
        trackActivity("Paused",
                activity,
                activityNames
        );
    }
    /**
     * The event name is the callback label appended to "activity", so "Resumed" gives
     * "activityResumed". Nothing is dispatched or submitted when canTrack rejects the activity.
     */
    private void trackActivity(String event, Activity activity, List<String> names) {
        int y = counterA + 19;
        counterB = y %128;
        if (JsBridge.canTrack(activity, names)) {
            String message = new StringBuilder().append("activity").append(event).toString();
            // The same name and activity reach dispatchEvent twice: here with the third flag true,
            // then again from ActivitySendTask with both flags false.
            JsBridge.dispatchEvent(bridge, message, true, false, Collections.singletonList(activity));
            TaskRunner.submit(new ActivitySendTask(
                            this,
                            message,
                            activity)
            );
            counterB = (counterA + 31) % 128;
        }
    }
    // Hands an activity event to the scripts later.
    static void sendActivityEvent(ActivityHandler handler, String message, List args) {
        // Both flags are false and the argument list is passed on unchanged; DeferredActivityTask
        // calls this from its run method.
        JsBridge.dispatchEvent(handler.bridge, message, false, false, args);
    }

    // Decodes an encrypted string constant through the character table.
    private static String decodeString(String preview, int noise, int[] key, String message) {
        try {
            byte[] preparedBytes = message != null ? message.getBytes("") : null;
            char[] path = preview != null ? preview.toCharArray() : null;

            // Every branch writes ByteCipherState's shared index and length, so two decodes
            // running at once without this lock would overwrite each other's loop position.
            synchronized (ByteCipherState.lock) {
                char[] table = charTable;
                int seed = keyOffset;
                char[] decoded;

                // Only one source is decoded: message bytes when useFlagA is set, else preview
                // characters when useFlagB is set, else the key array. Each output char is
                // table[source element ± noise] - seed, with noise added for bytes and subtracted
                // otherwise. The source is read back to front, so for a source of length 3, output
                // index 0 reads element 2.
                if (useFlagA) {
                    decoded = new char[ByteCipherState.length = preparedBytes.length];
                    ByteCipherState.index = 0;

                    while (ByteCipherState.index < ByteCipherState.length) {
                        decoded[ByteCipherState.index] = (char)(
                                table[preparedBytes[ByteCipherState.length - 1 - ByteCipherState.index] + noise] - seed
                        );
                        ByteCipherState.index++;
                    }
                } else if (useFlagB) {
                    decoded = new char[ByteCipherState.length = path.length];
                    ByteCipherState.index = 0;

                    while (ByteCipherState.index < ByteCipherState.length) {
                        decoded[ByteCipherState.index] = (char)(
                                table[path[ByteCipherState.length - 1 - ByteCipherState.index] - noise] - seed
                        );
                        ByteCipherState.index++;
                    }
                } else {
                    decoded = new char[ByteCipherState.length = key.length];
                    ByteCipherState.index = 0;

                    while (ByteCipherState.index < ByteCipherState.length) {
                        decoded[ByteCipherState.index] = (char)(
                                table[key[ByteCipherState.length - 1 - ByteCipherState.index] - noise] - seed
                        );
                        ByteCipherState.index++;
                    }
                }

                return new String(decoded);
            }
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails. The RuntimeException return type
        // lets callers write "throw rethrow(err)" so the compiler sees that branch end.
        throw (T) thrown;
    }
}
