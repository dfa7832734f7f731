package com.ironsource.adqualitysdk.sdk.bridge;

public interface ResultListener {
    void onResult(String result);
}
