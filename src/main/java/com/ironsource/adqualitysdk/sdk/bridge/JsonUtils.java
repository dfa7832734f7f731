/*
 * A static helper that merges JSON objects field by field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtils {

    // Copies each field of source into target.
    static void merge(JSONObject target, JSONObject source) {
        // A key already in target is overwritten, so target {a:1,b:2} merged with {b:3} becomes
        // {a:1,b:3}.
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.get(key));
            } catch (JSONException e) {
                // A key whose put fails is logged and skipped, and the loop goes on with the
                // remaining keys.
                Logger.logError("JsonUtils", "cannot merge " + key, e, false);
            }
        }
    }
}
