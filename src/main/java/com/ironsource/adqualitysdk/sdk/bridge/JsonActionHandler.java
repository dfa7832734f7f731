/*
 * Seven callbacks, each taking a JSON object and further untyped objects. handlePair, handleEvent,
 * handleCall and handlePairArg take two; handleTriple, handleQuad and handleQuint each take three.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

interface JsonActionHandler {
    void handlePair(JSONObject json, Object first, Object second);

    void handleEvent(JSONObject json, Object first, Object second);

    void handleCall(JSONObject json, Object first, Object second);

    void handlePairArg(JSONObject json, Object first, Object second);

    void handleTriple(JSONObject json, Object first, Object second, Object third);

    void handleQuad(JSONObject json, Object first, Object second, Object third);

    void handleQuint(JSONObject json, Object first, Object second, Object third);
}
