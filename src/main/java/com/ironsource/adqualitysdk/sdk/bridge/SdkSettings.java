/*
 * Keeps one process-wide settings object, created on first use, which changes only through update
 * and is read through the package-private getters. Every getter and update synchronize on that
 * same instance, so a getter never returns a value from a half-applied update.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// The SDK's settings, as its caller hands them in.
public final class SdkSettings {
    private static SdkSettings instance;
    private final List<String> endpoints = new ArrayList<>();
    private boolean resend;
    private boolean sampleAll;
    /**
     * These defaults hold until an update carries the matching key: a sampling rate of 100,
     * batches of 10 and a retry delay of 30000.
     */
    private double samplingRate = 100.0d;
    private int batchSize = 10;
    private long retryDelay = 30000L;

    public static synchronized SdkSettings getInstance() {
        if (instance == null) {
            instance = new SdkSettings();
        }
        return instance;
    }

    /**
     * Each opt call falls back to the current value, so a missing key keeps its setting; for
     * example {"batch_size":5} changes only batchSize. A present endpoints array replaces the
     * whole list, even when it is empty.
     */
    public final synchronized void update(JSONObject settings) {
        JSONArray list = settings.optJSONArray("endpoints");
        if (list != null) {
            endpoints.clear();
            for (int i = 0; i < list.length(); i++) {
                endpoints.add(list.optString(i));
            }
        }
        resend = settings.optBoolean("resend", resend);
        sampleAll = settings.optBoolean("sample_all", sampleAll);
        samplingRate = settings.optDouble("sampling_rate", samplingRate);
        batchSize = settings.optInt("batch_size", batchSize);
        retryDelay = settings.optLong("retry_delay", retryDelay);
    }

    final synchronized String getEndpoint(int index) {
        // Cycles through the endpoints: with three endpoints, index 4 gives 4 % 3 = 1 and so the
        // second entry. With no endpoints the modulo divides by zero and throws
        // ArithmeticException.
        return endpoints.get(index % endpoints.size());
    }

    final synchronized boolean shouldResend() {
        return resend;
    }

    final synchronized boolean shouldSampleAll() {
        return sampleAll;
    }

    final synchronized double samplingRate() {
        return samplingRate;
    }

    final synchronized int getBatchSize() {
        return batchSize;
    }

    final synchronized long getRetryDelay() {
        return retryDelay;
    }
}
