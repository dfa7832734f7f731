package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonTripleArgTask extends Task {
        private JsonActionHandler outer;
        private JSONObject json;
        private Object first;
        private Object second;
        private Object third;

        JsonTripleArgTask(JsonActionHandler handler, JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
            this.outer = handler;
            this.json = jSONObject;
            this.first = obj;
            this.second = obj2;
            this.third = obj3;
        }

        @Override
        public final void run() {
            outer.handleTriple(json, first, second, third);
        }
    }
