/*
 * Carries a handler, an event name and an activity for the second delivery made by
 * ActivityHandler.trackActivity. When run, it dispatches to the handler's bridge with both flags
 * false and the activity as the only argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ActivitySendTask extends Task {
    private ActivityHandler handler;
    private String message;
    private Activity activity;

    ActivitySendTask(ActivityHandler handler, String message, Activity activity) {
        this.handler = handler;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void run() {
        JsBridge.dispatchEvent(handler.bridge, message, false, false, Collections.singletonList(activity));
    }
}
