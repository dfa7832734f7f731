/*
 * Calls the owning ListTask's listener with a new empty list, so the listener gets a list object
 * rather than null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

final class EmptyListTask extends Task {
    private ListTask owner;

    EmptyListTask(ListTask owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        RequestSession.ListListener listener = owner.listener;
        listener.onList(new ArrayList<ResponseWrapper>());
    }
}
