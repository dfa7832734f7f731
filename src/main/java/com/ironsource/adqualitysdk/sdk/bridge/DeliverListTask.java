/*
 * Passes a prepared list of responses to the listener held by the owning ListTask, reading that
 * listener when the task runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeliverListTask extends Task {
    private ListTask owner;
    private List list;

    DeliverListTask(ListTask owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void perform() {
        RequestSession.ListListener listener = owner.listener;
        listener.onList(list);
    }
}
