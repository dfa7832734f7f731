package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

final class TaskRunner2 {
    // The SDK's worker thread; it has a Looper, so Choreographer works on it.
    static final Handler worker;
    private static final Handler main = new Handler(Looper.getMainLooper());

    static {
        HandlerThread thread = new HandlerThread("AdQualityWorker");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    static void execute(Task task) {
        if (Looper.myLooper() == worker.getLooper()) {
            task.run();
        } else {
            worker.post(task);
        }
    }

    static void post(Task task) {
        execute(task);
    }

    static void dispatch(Task task) {
        main.post(task);
    }

    static void executeNow(Task task) {
        task.run();
    }

    static void runTask(Task task) {
        task.run();
    }

    static void runAction(BaseAction action) {
        action.run();
    }
}
