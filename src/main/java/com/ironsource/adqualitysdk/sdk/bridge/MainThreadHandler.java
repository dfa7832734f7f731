/*
 * Holds stored JSON records and sends HTTP POSTs. Records are kept in memory per key and can be
 * measured, loaded, or sent to their key as a URL. Calls run one at a time on a single background
 * thread, and each reports its result to a ResponseListener if it has one. A failed stored-record
 * call puts its records back in front of the key's list. statusCode keeps the code of the last
 * finished call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

// Runs the SDK's requests: tasks on the main thread, stored records, and HTTP calls off it.
public final class MainThreadHandler {
    private static MainThreadHandler instance;
    /**
     * Connect and read timeouts, in milliseconds.
     */
    private static final int TIMEOUT = 10000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so calls are made one at a time in the order they were started.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, List<String>> records = new HashMap<>();
    /**
     * Calls made with a listener stay here until they finish.
     */
    final List<Call> calls = new CopyOnWriteArrayList<>();
    /**
     * The last HTTP code, or 0 after an I/O failure; written on the executor thread and read
     * elsewhere.
     */
    volatile int statusCode;

    public static synchronized MainThreadHandler getInstance() {
        if (instance == null) {
            instance = new MainThreadHandler();
        }
        return instance;
    }

    final void post(Task task) {
        handler.post(task);
    }

    // The size of what is stored under keys that start with prefix.
    final synchronized long measure(String prefix) {
        long size = 0;
        for (Map.Entry<String, List<String>> entry : records.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                for (String record : entry.getValue()) {
                    // Counts chars, not bytes: records "{}" and "[1]" under "u?a" with the prefix
                    // "u" give 5.
                    size += record.length();
                }
            }
        }
        return size;
    }

    final synchronized void save(String key, String json) {
        List<String> list = records.get(key);
        if (list == null) {
            list = new ArrayList<>();
            records.put(key, list);
        }
        list.add(json);
    }

    final synchronized List<String> load(String key) {
        List<String> list = records.get(key);
        // Returns a copy, so callers cannot change the stored list; an unknown key gives an empty
        // list.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    // Posts what is stored under url to it, as one JSON array; a failed post stores them again.
    final void send(String url) {
        List<String> list;
        synchronized (this) {
            // Removed under the lock, so records saved while the call is running start a new list
            // under the key.
            list = records.remove(url);
        }
        if (list != null) {
            // Records {"a":1} and {"b":2} are posted as [{"a":1},{"b":2}]. The list is kept with
            // the call so it can be restored if the post fails.
            new Call(url, "[" + TextUtils.join(",", list) + "]", null, list).retry();
        }
    }

    final void send(String url, JSONObject body, ResponseListener listener) {
        // Has no stored list, so a failure of this call stores nothing.
        Call call = new Call(url, body.toString(), listener, null);
        calls.add(call);
        call.retry();
    }

    final class Call {
        private final String url;
        private final String body;
        private final ResponseListener listener;
        private final List<String> stored;

        Call(String url, String body, ResponseListener listener, List<String> stored) {
            this.url = url;
            this.body = body;
            this.listener = listener;
            this.stored = stored;
        }

        final void retry() {
            executor.execute(this::perform);
        }

        private void perform() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
                int code = connection.getResponseCode();
                // Built from the body, the response code, the response message and the time of
                // completion.
                EventRecord record = new EventRecord(body, code, connection.getResponseMessage(), System.currentTimeMillis());
                // A non-2xx answer restores the records, and the listener still gets onResponse
                // with that code.
                if (code < 200 || code > 299) {
                    restore();
                }
                statusCode = code;
                calls.remove(this);
                if (listener != null) {
                    listener.onResponse(record);
                }
            } catch (IOException e) {
                // On an I/O failure the records are restored and the listener gets onRequestDone
                // with code 0 and the exception text.
                restore();
                statusCode = 0;
                calls.remove(this);
                if (listener != null) {
                    listener.onRequestDone(new EventRecord(body, 0, e.getMessage(), System.currentTimeMillis()), e.toString());
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        // Puts the records that this call posted back before those stored since.
        private void restore() {
            if (stored != null) {
                synchronized (MainThreadHandler.this) {
                    List<String> list = records.get(url);
                    if (list == null) {
                        records.put(url, stored);
                    } else {
                        // Prepends the records: if [A, B] were posted and C was saved meanwhile,
                        // the list becomes [A, B, C].
                        list.addAll(0, stored);
                    }
                }
            }
        }
    }
}
