/*
 * Value holder for a JSON string, a timestamp and a Metadata pair of integer code and message, all
 * set once by the constructor. getJsonObject parses the string anew on each call. It returns an
 * empty object when the string is null or empty, and throws JSONException when the string is
 * malformed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord {
    private String json;
    private Metadata meta;
    private long timestamp;

    public final String getJson() {
        return this.json;
    }

    public final JSONObject getJsonObject() throws JSONException {
        if (TextUtils.isEmpty(this.json)) {
            return new JSONObject();
        }
        return new JSONObject(this.json);
    }

    public final Metadata getMeta() {
        return this.meta;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public EventRecord(String json, int code, String message, long timestamp) {
        this.json = json;
        this.timestamp = timestamp;
        this.meta = new Metadata(code, message);
    }

    /**
     * Pairs a status code with a message; EventRecord's constructor creates one from its own code
     * and message arguments.
     */
    public static final class Metadata {
        private int code;
        private String message;

        public final int getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }

        public Metadata(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
