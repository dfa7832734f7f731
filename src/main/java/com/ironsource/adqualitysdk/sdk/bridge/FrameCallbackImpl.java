/*
 * Bridges Choreographer's per-frame callback to a Task. On each frame it runs the wrapped task
 * through TaskRunner.runTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.Choreographer;
import android.widget.ExpandableListView;

final class FrameCallbackImpl implements Choreographer.FrameCallback {
    private Task task;
    private static long seed = -3209217963723198588L;

    FrameCallbackImpl(Task task) {
        this.task = task;
    }

    @Override
    public final void doFrame(long time) {
        // Any Throwable from the task is logged under the "FrameScheduler" tag and swallowed, so
        // doFrame returns normally.
        try {
            TaskRunner.runTask(task);
        } catch (Throwable error) {
            Logger.logError(
                    "FrameScheduler",
                    "the frame task failed",
                    error,
                    false
            );
        }
    }

    // Decodes an obfuscated string constant.
    private static String decode(String input, int length) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        synchronized (Crypto.lock) {
            char[] data = Crypto.prepare(seed, chars, length);
            Crypto.position = 4;
            while (Crypto.position < data.length) {
                Crypto.back = Crypto.position - 4;
                data[Crypto.position] = (char) (data[Crypto.position] ^ data[Crypto.position % 4] ^ Crypto.back * seed);
                Crypto.position++;
            }
            result = new String(data, 4, data.length - 4);
        }
        return result;
    }

}
