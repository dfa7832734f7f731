package com.ironsource.adqualitysdk.sdk.bridge;

// Runs submitted tasks later on the worker, while an activity is in the foreground.
final class TaskRunner {
    private static TaskRunner instance;
    private final PendingTasks pendingTasks = new PendingTasks();
    private final Runnable drain = () -> pendingTasks.drain.execute();
    private volatile boolean started;

    private TaskRunner() {
        ActivityTracker2.getInstance().register(new TaskRunner$4(this));
    }

    static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    static void submit(Task task) {
        TaskRunner runner = getInstance();
        runner.pendingTasks.add(task);
        if (runner.started) {
            runner.start();
        }
    }

    final void start() {
        TaskRunner2.worker.post(drain);
    }

    final void stop() {
        TaskRunner2.worker.removeCallbacks(drain);
    }

    static void access$37300(TaskRunner runner, boolean started) {
        runner.started = started;
    }
}
