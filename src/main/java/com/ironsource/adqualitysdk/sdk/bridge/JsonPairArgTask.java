/*
 * Keeps a JSON object and two arguments as given. When the task runs, it forwards them in that
 * order to JsonActionHandler.handlePairArg, checking none of them first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonPairArgTask extends Task {
        private JsonActionHandler handler;
        private JSONObject json;
        private Object first;
        private Object second;

        JsonPairArgTask(JsonActionHandler handler, JSONObject json, Object first, Object second) {
            this.handler = handler;
            this.json = json;
            this.first = first;
            this.second = second;
        }

        @Override
        public final void run() {
            handler.handlePairArg(json, first, second);
        }
    }
