/*
 * Reads the JSON payload extra of an intent it receives and passes the parsed object to
 * onEventReceived. Delivery goes through an EventNotifier run by TaskRunner.executeNow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

// The receiving side of EventBroadcaster: hands the JSON of a received intent to onEventReceived.
public abstract class EventListener extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            JSONObject event = new JSONObject(intent.getStringExtra(IntentKeys.EXTRA_PAYLOAD));
            TaskRunner.executeNow(new EventNotifier(Collections.singletonList(this), event));
        } catch (JSONException e) {
            // A payload that is not valid JSON is logged and dropped, so onEventReceived is not
            // called.
            Logger.logError("EventListener", "cannot read the event", e, false);
        }
    }

    public abstract void onEventReceived(JSONObject event);
}
