/*
 * Abstract entry points that each take a JSON object, a view and an activity, and in some cases an
 * extra object as well. The first eight take untyped Object arguments. The last eight take a
 * WebView and an Activity, so a caller holding typed references can use them. Subclasses supply
 * every body, and the class holds no state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

// The commands a web view sends to the SDK.
public abstract class CommandHandler {
    public abstract void executeWithActivity(JSONObject object, Object view, Object activity);

    /**
     * Takes one more argument than executeWithActivity, placed between the view and the activity.
     */
    public abstract void executeWithTwoObjects(JSONObject object, Object view, Object extra, Object activity);

    public abstract void executeAsync(JSONObject object, Object view, Object activity);

    public abstract void executeDeferred(JSONObject object, Object view, Object activity);

    public abstract void executeWithObject(JSONObject object, Object view, Object extra, Object activity);

    public abstract void executeQuietly(JSONObject object, Object view, Object activity);

    public abstract void executeLogged(JSONObject object, Object view, Object activity);

    public abstract void executeFromObject(JSONObject object, Object view, Object extra, Object activity);

    /**
     * From here on the view and activity are typed WebView and Activity rather than Object.
     */
    public abstract void executeVisible(JSONObject object, WebView view, Activity activity);

    public abstract void executeAsyncVisible(JSONObject object, WebView view, Activity activity);

    /**
     * Takes an extra untyped object between the WebView and the Activity.
     */
    public abstract void executeWithObjectOnView(JSONObject object, WebView view, Object extra, Activity activity);

    public abstract void executeAsyncWithObject(JSONObject object, WebView view, Object extra, Activity activity);

    public abstract void executeDeferredVisible(JSONObject object, WebView view, Activity activity);

    public abstract void executeFromActivity(JSONObject object, WebView view, Activity activity);

    public abstract void executeFromObjectOnView(JSONObject object, WebView view, Object extra, Activity activity);

    public abstract void executeQuietVisible(JSONObject object, WebView view, Activity activity);
}
