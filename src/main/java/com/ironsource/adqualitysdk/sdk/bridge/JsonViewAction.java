/*
 * Abstract tracking hooks that each take a JSON object, a view and an activity. The first eight
 * use untyped Object arguments. The last eight take an android View and an Activity instead.
 * Variants ending in WithView or With, and trackViewLong, take an extra object between the view
 * and the activity. Subclasses supply every body.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

// The view events the SDK tracks.
public abstract class JsonViewAction {
    public abstract void trackPrimary(JSONObject json, Object view, Object activity);

    /**
     * Like trackPrimary, but with an extra object placed before the activity.
     */
    public abstract void trackPrimaryWithView(JSONObject json, Object view, Object extra, Object activity);

    public abstract void trackSecondary(JSONObject json, Object view, Object activity);

    public abstract void trackTertiary(JSONObject json, Object view, Object activity);

    public abstract void trackTertiaryWithView(JSONObject json, Object view, Object extra, Object activity);

    public abstract void trackQuaternary(JSONObject json, Object view, Object activity);

    public abstract void trackQuinary(JSONObject json, Object view, Object activity);

    public abstract void trackQuinaryWithView(JSONObject json, Object view, Object extra, Object activity);

    /**
     * From here on the view and activity are typed View and Activity.
     */
    public abstract void trackViewClick(JSONObject json, View view, Activity activity);

    public abstract void trackViewTap(JSONObject json, View view, Activity activity);

    public abstract void trackViewTapWith(JSONObject json, View view, Object extra, Activity activity);

    /**
     * Unlike its name suggests by pattern, it also takes the extra object before the activity.
     */
    public abstract void trackViewLong(JSONObject json, View view, Object extra, Activity activity);

    public abstract void trackViewScroll(JSONObject json, View view, Activity activity);

    public abstract void trackViewFocus(JSONObject json, View view, Activity activity);

    public abstract void trackViewFocusWith(JSONObject json, View view, Object extra, Activity activity);

    public abstract void trackViewHover(JSONObject json, View view, Activity activity);
}
