package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

final class EventNotifier extends Task {
    private List listeners;
    private JSONObject event;

    EventNotifier(List listeners, JSONObject event) {
        this.listeners = listeners;
        this.event = event;
    }

    @Override
    public final void notifyListeners() throws UnsupportedEncodingException {
        for (EventListener listener : (List<EventListener>) this.listeners) {
            listener.onEventReceived(this.event);
        }
    }
}
