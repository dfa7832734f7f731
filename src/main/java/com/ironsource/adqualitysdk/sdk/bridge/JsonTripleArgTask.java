/*
 * Holds a JSON object and three arguments for a later call to JsonActionHandler.handleTriple. Run
 * passes them in constructor order, and any exception from the handler escapes run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonTripleArgTask extends Task {
        private JsonActionHandler handler;
        private JSONObject json;
        private Object first;
        private Object second;
        private Object third;

        JsonTripleArgTask(JsonActionHandler handler, JSONObject json, Object first, Object second, Object third) {
            this.handler = handler;
            this.json = json;
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public final void run() {
            handler.handleTriple(json, first, second, third);
        }
    }
