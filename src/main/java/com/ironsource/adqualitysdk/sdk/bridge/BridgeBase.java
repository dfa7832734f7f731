package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

// A bridge to an ad network's SDK that the scripts call through its handlers.
public abstract class BridgeBase {
    private final String name;
    private volatile String value;
    private Map<String, BridgeHandler> handlers;

    public BridgeBase(String name) {
        this.name = name;
    }

    public abstract String getSdkVersion();

    abstract Class findClass(String name);

    abstract Map<String, BridgeHandler> createHandlers();

    public boolean isReady() {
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

    final synchronized Map<String, BridgeHandler> getHandlers() {
        if (handlers == null) {
            handlers = createHandlers();
            handlers.put("setValue", new BridgeBase$2(this));
            handlers.put("getValue", new BridgeBase$3(this));
            handlers.put("findClass", new BridgeBase$5(this));
        }
        return handlers;
    }

    // The first argument of that type.
    static <T> T access$34500(List<Object> args, Class<T> type) {
        for (Object arg : args) {
            if (type.isInstance(arg)) {
                return type.cast(arg);
            }
        }
        return null;
    }

    static boolean access$36600(BridgeBase bridge) {
        return bridge.isReady();
    }

    static Class access$37300(BridgeBase bridge, String name) {
        return bridge.findClass(name);
    }

    public interface BridgeHandler {
        Object handle(List<Object> args, CallContext context);
    }
}
