/*
 * Base for adapters to another SDK. Scripts reach these adapters through a map of named handlers.
 * Subclasses report the SDK version, resolve classes and supply their own handlers. getHandlers
 * builds the map once and adds the shared setValue, getValue and findClass handlers. Those shared
 * handlers work on one volatile value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

// A bridge to an ad network's SDK that the scripts call through its handlers.
public abstract class BridgeBase {
    private final String name;
    /**
     * volatile so a value set by a handler on one thread is seen by current() on another.
     */
    private volatile String value;
    private Map<String, BridgeHandler> handlers;

    public BridgeBase(String name) {
        this.name = name;
    }

    public abstract String getSdkVersion();

    abstract Class findClass(String name);

    abstract Map<String, BridgeHandler> createHandlers();

    public boolean isReady() {
        // TextUtils.isEmpty is true for both null and "", so a bridge with no version is not
        // ready.
        return !TextUtils.isEmpty(getSdkVersion());
    }

    public boolean isSupported() {
        return isReady();
    }

    final void setValue(String value) {
        this.value = value;
    }

    final String current() {
        return this.value;
    }

    /**
     * Built once under the lock. The three shared handlers go in after createHandlers, so they
     * replace any handlers of the same name, and the map it returns must accept puts.
     */
    final synchronized Map<String, BridgeHandler> getHandlers() {
        if (handlers == null) {
            handlers = createHandlers();
            handlers.put("setValue", new SetValueHandler(this));
            handlers.put("getValue", new GetValueHandler(this));
            handlers.put("findClass", new FindClassHandler(this));
        }
        return handlers;
    }

    // The first argument of that type.
    static <T> T firstOfType(List<Object> args, Class<T> type) {
        // For args ["a", 3] and Integer.class this returns 3; it returns null when no argument
        // matches.
        for (Object arg : args) {
            if (type.isInstance(arg)) {
                return type.cast(arg);
            }
        }
        return null;
    }

    public interface BridgeHandler {
        Object handle(List<Object> args, CallContext context);
    }
}
