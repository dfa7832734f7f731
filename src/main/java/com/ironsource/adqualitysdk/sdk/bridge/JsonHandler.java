/*
 * Callback that takes a name and a JSON payload and returns a JSON object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public interface JsonHandler {
    JSONObject process(String name, JSONObject payload);
}
