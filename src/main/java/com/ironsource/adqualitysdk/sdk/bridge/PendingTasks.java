package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

// Holds what waits for the TaskRunner; drain runs and clears it.
final class PendingTasks {
    private final ArrayList<Runnable> tasks = new ArrayList<>();
    final Executable drain = new PendingTasksDrain(this);

    final void add(Runnable task) {
        // Locks on drain, the same monitor its execute uses, so adding and draining cannot
        // interleave.
        synchronized (drain) {
            tasks.add(task);
        }
    }

    static ArrayList<Runnable> getTasks(PendingTasks pendingTasks) {
        return pendingTasks.tasks;
    }
}
