package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ActivitySendTask extends Task {
    private ActivityHandler outer;
    private String message;
    private Activity activity;

    ActivitySendTask(ActivityHandler handler, String msg, Activity obj2) {
        this.outer = handler;
        this.message = msg;
        this.activity = obj2;
    }

    @Override
    public final void run() {
        JsBridge.dispatchEvent(outer.bridge, message, false, false, Collections.singletonList(activity));
    }
}
