package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

final class PendingTasks$2 implements Executable {
    private PendingTasks pendingTasks;

    PendingTasks$2(PendingTasks pendingTasks) {
        this.pendingTasks = pendingTasks;
    }

    @Override
    public final void execute() {
        ArrayList<Runnable> arrayList;
        synchronized (this) {
            arrayList = new ArrayList<>(PendingTasks.access$34500(this.pendingTasks));
            PendingTasks.access$34500(this.pendingTasks).clear();
        }
        for (Runnable run : arrayList) {
            run.run();
        }
    }
}
