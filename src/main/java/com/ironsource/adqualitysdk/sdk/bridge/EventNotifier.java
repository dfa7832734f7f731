/*
 * Task that hands one JSON event to each listener in the supplied list, in list order. The list
 * and the event are kept as given, and an exception from a listener stops the loop, so the
 * remaining listeners are not called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

final class EventNotifier extends Task {
    private List<EventListener> listeners;
    private JSONObject event;

    EventNotifier(List<EventListener> listeners, JSONObject event) {
        this.listeners = listeners;
        this.event = event;
    }

    @Override
    public final void notifyListeners() throws UnsupportedEncodingException {
        for (EventListener listener : this.listeners) {
            listener.onEventReceived(this.event);
        }
    }
}
