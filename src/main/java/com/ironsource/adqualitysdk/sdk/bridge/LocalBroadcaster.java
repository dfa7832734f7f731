/*
 * Delivers intents within the process. send queues an intent and posts one message to a handler on
 * the main looper. When that message runs, deliverPending passes each queued intent to every
 * receiver whose filter has the intent's action. The receiver map and the queue share one lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// The SDK's in-process broadcaster: intents sent here reach the receivers registered here, on the main looper.
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;
    private final Context context;
    private final Handler handler;
    /**
     * Linked so receivers are called in registration order; registering the same receiver again
     * replaces its filter.
     */
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
    private final ArrayList<Intent> pending = new ArrayList<>();

    private LocalBroadcaster(Context context) {
        this.context = context;
        this.handler = new BroadcastHandler(this, context.getMainLooper());
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the shared instance does not hold on to the
            // caller's activity.
            instance = new LocalBroadcaster(context.getApplicationContext());
        }
        return instance;
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            receivers.put(receiver, filter);
        }
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    public final void send(Intent intent) {
        synchronized (receivers) {
            pending.add(intent);
            // Posts message 1 only if none is waiting, so many sends before delivery are handled
            // in a single pass.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    // Delivers the pending intents to the receivers whose filter has their action.
    static void deliverPending(LocalBroadcaster broadcaster) {
        ArrayList<Intent> intents;
        Map<BroadcastReceiver, IntentFilter> targets;
        synchronized (broadcaster.receivers) {
            // Takes the queue and the receivers under the lock, then delivers outside it.
            // Receivers can therefore send, register or unregister during delivery, and intents
            // sent then go in the next pass.
            intents = new ArrayList<>(broadcaster.pending);
            broadcaster.pending.clear();
            targets = new LinkedHashMap<>(broadcaster.receivers);
        }
        for (Intent intent : intents) {
            for (Map.Entry<BroadcastReceiver, IntentFilter> entry : targets.entrySet()) {
                // Only the action is matched; the filter's other parts are not consulted.
                if (entry.getValue().hasAction(intent.getAction())) {
                    entry.getKey().onReceive(broadcaster.context, intent);
                }
            }
        }
    }
}
