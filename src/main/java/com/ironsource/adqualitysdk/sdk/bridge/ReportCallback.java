/*
 * Listener that, for each generated event, logs it through the tracker's event logger and then
 * sends it with a ReportTask, which carries this object's tracker and task on to the completion
 * step.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

class ReportCallback implements EventGenerator.Listener {

    final Task task;
    final ActivityTracker tracker;

    ReportCallback(ActivityTracker tracker, Task task) {
        this.tracker = tracker;
        this.task = task;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        ActivityTracker.getEventLogger(this.tracker).log(event);
        ActivityTracker.sendEventWithCallback(this.tracker, event, new ReportTask(this));
    }
}
