/*
 * Builds events, queues them and sends them in batches. The constructor loads the settings, puts a
 * CrashHandler in front of the previous default uncaught-exception handler and subscribes to
 * activity events. track builds an event of name, data and stats, and the EventGenerator stamps it
 * before a ReportCallback receives it. startRetry copies the pending events into one batch, and
 * only one batch is in flight at a time. When the answer comes, onResponse or onRequestDone clears
 * the in-flight flag and hands the status code to a RetryCallback. The pending list and the
 * counters are guarded by the tracker's own monitor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The SDK's start: tracks events and sends them in batches to the events endpoint.
public final class ActivityTracker implements ResponseListener {
    private final Logger eventLogger = new Logger();
    private final EventGenerator generator = new EventGenerator();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Events waiting to be sent, in arrival order; read and changed only while holding the
     * tracker's monitor.
     */
    private final List<Item> pending = new ArrayList<>();
    /**
     * Holds the event values that onResponse drops from pending; it is emptied after each
     * response.
     */
    private final List<Object> store = Collections.synchronizedList(new ArrayList<>());
    /**
     * Kept so the crash handler installed below can be chained to the handler that was there
     * before.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Counts requests that ended in onRequestDone, that is, with an I/O failure.
     */
    private int index;
    /**
     * True from the start of a batch until its answer arrives or stopRetry runs; it keeps a second
     * batch from starting.
     */
    private boolean sending;
    /**
     * Set when a flush is asked for while a batch is in flight, and passed to the RetryCallback as
     * its force flag.
     */
    private boolean flushRequested;

    public ActivityTracker(Context context, JSONObject settings) {
        SdkSettings.getInstance().update(settings);
        // Read before replacing it, otherwise the tracker's own CrashHandler would be saved as the
        // previous handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        ActivityLifecycleRegistry.getInstance().attach((Application) context.getApplicationContext());
        ActivityLifecycleRegistry.getInstance().register(new ActivityEventListener(this));
    }

    public static JSONObject createEvent(String category, String action, String adId, String adUnitId, JSONObject adInfo) {
        JSONObject event = new JSONObject();
        try {
            event.put("category", category);
            event.put("action", action);
            event.put(IntentKeys.AD_ID, adId);
            event.put(IntentKeys.AD_UNIT_ID, adUnitId);
            // putOpt leaves ad_info out when adInfo is null. A JSONException is logged and the
            // event built so far is still returned.
            event.putOpt("ad_info", adInfo);
        } catch (JSONException e) {
            Logger.logError("ActivityTracker", "cannot create the event", e, false);
        }
        return event;
    }

    public final void track(String name, JSONObject data) {
        // Uses empty stats and no task.
        track(name, data, new JSONObject(), null);
    }

    public final void track(String name, JSONObject data, JSONObject stats, Task task) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", name);
            event.put("data", data);
            event.put("stats", stats);
        } catch (JSONException e) {
            Logger.logError("ActivityTracker", "cannot build the event " + name, e, false);
        }
        // The generator adds the timestamp and last activity event, then hands the event to the
        // ReportCallback.
        generator.generate(event, new ReportCallback(this, task));
    }

    // Sends the pending events at once.
    public final void flush() {
        startRetry(this);
    }

    /**
     * Queues a crash event and then tries to send what is pending.
     */
    final void handleCrash() {
        track("sdkCrash", new JSONObject());
        startRetry(this);
    }

    @Override
    public final void onResponse(EventRecord record) {
        synchronized (this) {
            sending = false;
            // Walks backwards so that removing an item does not shift the indices still to be
            // checked.
            for (int i = pending.size() - 1; i >= 0; i--) {
                if (store.contains(pending.get(i).getValue())) {
                    pending.remove(i);
                }
            }
            store.clear();
        }
        // Runs outside the lock with force false, because a response always ends the flush that
        // was requested.
        new RetryCallback(this, false).onResult(record.getMeta().getCode());
    }

    @Override
    public final void onRequestDone(EventRecord record, String message) {
        boolean force;
        synchronized (this) {
            sending = false;
            // Read under the lock together with clearing sending, so the flag matches the batch
            // that just failed.
            force = flushRequested;
            index++;
        }
        new RetryCallback(this, force).onResult(record.getMeta().getCode());
    }

    static Logger getEventLogger(ActivityTracker tracker) {
        return tracker.eventLogger;
    }

    static EventGenerator getGenerator(ActivityTracker tracker) {
        return tracker.generator;
    }

    static MainThreadHandler getEventSender(ActivityTracker tracker) {
        return MainThreadHandler.getInstance();
    }

    static SdkSettings getConfig(ActivityTracker tracker) {
        return SdkSettings.getInstance();
    }

    static int getIndex(ActivityTracker tracker) {
        // Synchronized because onRequestDone increments index on the sender's thread.
        synchronized (tracker) {
            return tracker.index;
        }
    }

    static Thread.UncaughtExceptionHandler getPreviousHandler(ActivityTracker tracker) {
        return tracker.previousHandler;
    }

    static Handler getHandler(ActivityTracker tracker) {
        return tracker.handler;
    }

    static List<Object> getStore(ActivityTracker tracker) {
        return tracker.store;
    }

    static List<MainThreadHandler.Call> getCalls(ActivityTracker tracker) {
        return getEventSender(tracker).calls;
    }

    static void sendEventWithCallback(ActivityTracker tracker, JSONObject event, Task task) {
        synchronized (tracker) {
            // The task runs only after the event is queued, so it sees the event in pending.
            tracker.pending.add(new Item(event));
        }
        TaskRunner.execute(task);
    }

    // Sends when a batch is full.
    static void flushPending(ActivityTracker tracker) {
        int size;
        synchronized (tracker) {
            size = tracker.pending.size();
        }
        // With a batch size of 10, the 10th pending event triggers a flush and the 9th does not.
        if (size >= getConfig(tracker).getBatchSize()) {
            tracker.flush();
        }
    }

    static boolean checkResult(ActivityTracker tracker, int statusCode) {
        // Any 2xx code counts as success: 200 and 299 pass, 199 and 300 fail.
        return statusCode >= 200 && statusCode <= 299;
    }

    static long getRetryDelay(ActivityTracker tracker) {
        return getConfig(tracker).getRetryDelay();
    }

    // Sends the pending events as one batch; while a batch waits for its answer, they go after it.
    static void startRetry(ActivityTracker tracker) {
        JSONArray array = new JSONArray();
        List<Item> items;
        synchronized (tracker) {
            // Records whether this flush arrived during an in-flight batch, and false otherwise.
            tracker.flushRequested = tracker.sending;
            // Does nothing while a batch is in flight or when nothing is pending.
            if (tracker.sending || tracker.pending.isEmpty()) {
                return;
            }
            tracker.sending = true;
            // A snapshot: events queued while this batch is out stay in pending for the next
            // batch.
            items = new ArrayList<>(tracker.pending);
        }
        for (Item item : items) {
            array.put(item.getValue());
        }
        JSONObject batch = new JSONObject();
        try {
            batch.put("events", array);
        } catch (JSONException e) {
            Logger.logError("ActivityTracker", "cannot build the batch", e, false);
        }
        // ShowCallbacks receives the batch array, the items that went into it, and the tracker as
        // its response listener.
        tracker.generator.generate(batch, new ShowCallbacks(tracker, array, items, tracker));
    }

    static void stopRetry(ActivityTracker tracker) {
        synchronized (tracker) {
            tracker.sending = false;
        }
        // A null token removes every callback and message posted to this handler.
        tracker.handler.removeCallbacksAndMessages(null);
    }
}
