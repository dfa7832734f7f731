package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

final class EventNotifier extends Task {
    private List listeners;
    private JSONObject event;

    EventNotifier(List list, JSONObject jSONObject) {
        this.listeners = list;
        this.event = jSONObject;
    }

    @Override
    public final void notifyListeners() throws UnsupportedEncodingException {
        for (EventListener onEventReceived : (List<EventListener>) this.listeners) {
            onEventReceived.onEventReceived(this.event);
        }
    }
}
