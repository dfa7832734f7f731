package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

class ReportCallback implements EventGenerator.Listener {

    final Task task;
    final ActivityTracker outer;

    ReportCallback(ActivityTracker activityTracker, Task task) {
        this.outer = activityTracker;
        this.task = task;
    }

    @Override
    public void onEventGenerated(JSONObject jSONObject) {
        ActivityTracker.getEventLogger(this.outer).log(jSONObject);
        ActivityTracker.sendEventWithCallback(this.outer, jSONObject, new ReportTask(this));
    }
}
