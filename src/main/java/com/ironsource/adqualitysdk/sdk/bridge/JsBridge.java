/*
 * Connects script functions to SDK events and to bridges. subscribe files each function under the
 * event name plus its delivery mode. dispatchEvent calls the functions filed under exactly that
 * key. Other methods wrap the bridge in trackers, command handlers, finders and predicates that
 * report back through it. callBridge runs a named handler of a BridgeBase, passing a
 * MessageBridgeHandler so the handler can reply.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Joins the SDK's scripts to its events and bridges.
public final class JsBridge {
    private final String name;
    /**
     * Keyed by event plus mode and guarded by its own monitor; each list keeps subscription order.
     */
    private final Map<String, List<ScriptInvoker>> subscribers = new HashMap<>();

    public JsBridge(String name) {
        this.name = name;
    }

    static String nameOf(JsBridge bridge) {
        return bridge.name;
    }

    private static String key(String event, boolean immediate, boolean onMainThread) {
        // immediate takes precedence over onMainThread: key("adShown", false, true) gives
        // "adShown|main", and key("adShown", true, true) gives "adShown|now".
        return event + (immediate ? "|now" : onMainThread ? "|main" : "|worker");
    }

    // A script's function gets the event at once, or later on the worker or on the main thread.
    public final void subscribe(String event, ScriptInvoker invoker, boolean immediate, boolean onMainThread) {
        synchronized (subscribers) {
            String key = key(event, immediate, onMainThread);
            List<ScriptInvoker> list = subscribers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                subscribers.put(key, list);
            }
            list.add(invoker);
        }
    }

    static void dispatchEvent(JsBridge bridge, String event, boolean immediate, boolean onMainThread, List<Object> args) {
        List<ScriptInvoker> list;
        synchronized (bridge.subscribers) {
            List<ScriptInvoker> found = bridge.subscribers.get(key(event, immediate, onMainThread));
            // Copies the list under the lock and calls the invokers outside it, so an invoker may
            // subscribe during dispatch. An event with no subscribers calls nothing.
            list = found == null ? new ArrayList<ScriptInvoker>() : new ArrayList<>(found);
        }
        for (ScriptInvoker invoker : list) {
            invoker.invoke(event, bridge, args);
        }
    }

    static void scheduleTask(JsBridge bridge, BaseAction action, boolean onMainThread) {
        Task task = new ActionTask(action);
        // dispatch is used for the main thread and execute for the worker.
        if (onMainThread) {
            TaskRunner.dispatch(task);
        } else {
            TaskRunner.execute(task);
        }
    }

    // An activity is tracked when no names are given or its class name is one of them.
    static boolean canTrack(Activity activity, List<String> names) {
        // For the names ["a.Main"], an activity of class a.Main is tracked and any other is not.
        return names == null || names.isEmpty() || names.contains(activity.getClass().getName());
    }

    public final void trackActivities(List<String> names) {
        TaskRunner.getInstance();
        ActivityLifecycleRegistry.getInstance().register(new ActivityHandler(this, names));
    }

    public final JsonViewAction viewTracker(boolean immediate) {
        return new ViewClickTracker(this, immediate);
    }

    public final CommandHandler commandHandler(boolean immediate) {
        return new WebViewCommandHandler(this, immediate);
    }

    public final WebViewFinder webViewFinder(ScriptInvoker invoker, String message) {
        return new ScriptWebViewFinder(this, invoker, message);
    }

    public final ViewPredicate viewPredicate(ScriptInvoker query) {
        return new ViewPredicateAdapter(this, query);
    }

    // A script's call of a bridge's handler; the handler may message the scripts back.
    public final Object callBridge(BridgeBase bridge, String handler, List<Object> args) {
        // A handler name that is not in the map makes get return null, and the call then throws
        // NullPointerException.
        return bridge.getHandlers().get(handler).handle(args, new MessageBridgeHandler(this));
    }
}
