/*
 * Keeps one runner that queues tasks in PendingTasks and drains them on a single shared
 * HandlerThread. The RunnerLifecycleListener registered in the constructor sets the started flag
 * and posts or removes the drain. Static helpers also run a task inline when already on the
 * worker, post it to the worker or the main looper, or run it straight on the caller's thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

// Runs submitted tasks later on the worker, while an activity is in the foreground.
final class TaskRunner {
    // The SDK's worker thread; it has a Looper, so Choreographer works on it.
    static final Handler worker;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static TaskRunner instance;
    private final PendingTasks pendingTasks = new PendingTasks();
    private final Runnable drain = () -> pendingTasks.drain.execute();
    /**
     * Volatile because submit reads it on the caller's thread while setStarted writes it
     * elsewhere.
     */
    private volatile boolean started;

    static {
        HandlerThread thread = new HandlerThread("AdQualityWorker");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    private TaskRunner() {
        ActivityLifecycleRegistry.getInstance().register(new RunnerLifecycleListener(this));
    }

    static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    static void submit(Task task) {
        TaskRunner runner = getInstance();
        // The task is queued even while stopped; it then waits for a later start to post the
        // drain.
        runner.pendingTasks.add(task);
        if (runner.started) {
            runner.start();
        }
    }

    final void start() {
        worker.post(drain);
    }

    final void stop() {
        worker.removeCallbacks(drain);
    }

    static void setStarted(TaskRunner runner, boolean started) {
        runner.started = started;
    }

    static void execute(Task task) {
        // On the worker itself the task runs synchronously instead of waiting behind messages
        // already posted.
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
