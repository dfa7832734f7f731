/*
 * Process-wide singleton that runs each added listener's onFinish on the main looper once per
 * frame while an activity is resumed. Its public calls only queue tasks through TaskRunner, and
 * those tasks change the shared fields below.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashMap;

public final class FrameScheduler {
    private static FrameScheduler instance;
    Choreographer.FrameCallback frameCallback;
    ActivityLifecycleListener lifecycleListener;
    /**
     * Set when a flush loop starts and cleared on activity pause; FlushTask checks it to decide
     * whether to continue.
     */
    boolean scheduled;
    HashMap<OnFinishListener, Task> pendingTasks = new HashMap<>();
    Handler handler = new Handler(Looper.getMainLooper());

    private FrameScheduler() {
    }

    public static synchronized FrameScheduler getInstance() {
        if (FrameScheduler.instance == null) {
            FrameScheduler.instance = new FrameScheduler();
        }
        return FrameScheduler.instance;
    }

    public final synchronized void start() {
        TaskRunner.execute(new RegisterTask(this));
    }

    public final void add(OnFinishListener key) {
        TaskRunner.execute(new AddTaskEntry(this, key));
    }

    public final void remove(OnFinishListener key) {
        TaskRunner.execute(new RemoveTaskEntry(this, key));
    }
}
