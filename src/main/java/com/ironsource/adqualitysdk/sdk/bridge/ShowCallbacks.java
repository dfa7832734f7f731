/*
 * Listener that, for each generated event, logs it through the tracker's logger and sends it to
 * the endpoint that the tracker's config gives for the tracker's current index. A ResponseHandler
 * built from this object receives the reply. The array, list and listener are stored as
 * package-visible final fields for that handler, and this class itself does nothing else with
 * them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ShowCallbacks implements EventGenerator.Listener {

    final JSONArray array;
    final List<Item> list;
    final ResponseListener listener;
    final ActivityTracker tracker;

    /**
     * The raw List parameter is stored as List<Item> without any check of its elements.
     */
    ShowCallbacks(ActivityTracker tracker, JSONArray array, List list, ResponseListener listener) {
        this.tracker = tracker;
        this.array = array;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        ActivityTracker.getEventLogger(this.tracker).log(event);
        ActivityTracker.getEventSender(this.tracker).send(ActivityTracker.getConfig(this.tracker).getEndpoint(ActivityTracker.getIndex(this.tracker)), event, new ResponseHandler(this));
    }
}
