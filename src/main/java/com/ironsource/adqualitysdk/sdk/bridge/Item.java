package com.ironsource.adqualitysdk.sdk.bridge;

// An event that waits in the tracker to be sent.
final class Item {
    private final Object value;

    Item(Object value) {
        this.value = value;
    }

    final Object getValue() {
        return this.value;
    }
}
