package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonEventTask extends Task {
        private JsonActionHandler outer;
        private JSONObject json;
        private Object first;
        private Object second;

        JsonEventTask(JsonActionHandler handler, JSONObject jSONObject, Object obj, Object obj2) {
            this.outer = handler;
            this.json = jSONObject;
            this.first = obj;
            this.second = obj2;
        }

        @Override
        public final void run() {
            outer.handleEvent(json, first, second);
        }
    }
