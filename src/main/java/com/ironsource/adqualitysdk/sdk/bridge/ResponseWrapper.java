package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

// A request record: its JSON, stored and sent under the session's base URL plus its params.
public final class ResponseWrapper {
    private final JSONObject payload;

    ResponseWrapper(JSONObject payload) {
        this.payload = payload;
    }

    static String params(int requestId) {
        return "?request_id=" + requestId;
    }

    public final String getParams() {
        return params(payload.optInt("request_id"));
    }

    public final JSONObject toJson() throws JSONException {
        return new JSONObject(payload.toString());
    }
}
