/*
 * Empties the task list of a PendingTasks: it copies the list under a lock, clears it, and then
 * runs each copied Runnable outside that lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

final class PendingTasksDrain implements Executable {
    private PendingTasks pendingTasks;

    PendingTasksDrain(PendingTasks pendingTasks) {
        this.pendingTasks = pendingTasks;
    }

    @Override
    public final void execute() {
        ArrayList<Runnable> tasks;
        // The tasks run from the snapshot, so any added to the list while they run wait for a
        // later call instead of changing this loop.
        synchronized (this) {
            tasks = new ArrayList<>(PendingTasks.getTasks(this.pendingTasks));
            PendingTasks.getTasks(this.pendingTasks).clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
