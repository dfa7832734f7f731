package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonQuadArgTask extends Task {
        private JsonActionHandler outer;
        private JSONObject json;
        private Object first;
        private Object second;
        private Object third;

        JsonQuadArgTask(JsonActionHandler handler, JSONObject jSONObject, Object obj, Object obj2, Object third) {
            this.outer = handler;
            this.json = jSONObject;
            this.first = obj;
            this.second = obj2;
            this.third = third;
        }

        @Override
        public final void run() {
            outer.handleQuad(json, first, second, third);
        }
    }
