package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

// Completes an event with its time and the last activity event, then hands it to a listener.
final class EventGenerator {
    private volatile String lastEvent;

    final void onEvent(String name) {
        this.lastEvent = name;
    }

    final void generate(JSONObject event, Listener listener) {
        try {
            event.put("ts", System.currentTimeMillis());
            event.putOpt("last_activity_event", lastEvent);
        } catch (JSONException e) {
            Logger.logError("EventGenerator", "cannot complete the event", e, false);
        }
        listener.onEventGenerated(event);
    }

    interface Listener {
        void onEventGenerated(JSONObject event);
    }
}
