/*
 * A named call that takes a JsBridge and an argument list, and returns its value wrapped in
 * Result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A function of the SDK's scripts, handed in by them.
public interface ScriptInvoker {
    Result invoke(String name, JsBridge bridge, List<Object> args);

    final class Result {
        private final Object result;

        public Result(Object result) {
            this.result = result;
        }

        public final Object getResult() {
            return this.result;
        }

        /**
         * True only when the result is Boolean.TRUE; null, false, the string "true" and any other
         * value give false.
         */
        public final boolean evaluate() {
            return Boolean.TRUE.equals(this.result);
        }
    }
}
