package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ShowCallbacks implements EventGenerator.Listener {

    final JSONArray array;
    final List<Item> list;
    final ResponseListener listener;
    final ActivityTracker tracker;

    ShowCallbacks(ActivityTracker activityTracker, JSONArray jSONArray, List list, ResponseListener responseListener) {
        this.tracker = activityTracker;
        this.array = jSONArray;
        this.list = list;
        this.listener = responseListener;
    }

    @Override
    public void onEventGenerated(JSONObject jSONObject) {
        ActivityTracker.getEventLogger(this.tracker).log(jSONObject);
        ActivityTracker.getEventSender(this.tracker).send(ActivityTracker.getConfig(this.tracker).getEndpoint(ActivityTracker.getIndex(this.tracker)), jSONObject, new ResponseHandler(this));
    }
}
