package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class IntentKeys {
    static final String EXTRA_PAYLOAD = "payload";
    static final String AD_ID = "ad_id";
    static final String AD_UNIT_ID = "ad_unit_id";
    static final String AD_TYPE = "ad_type";
    // Events that end an ad's life: the tracker flushes after them.
    static final Set<String> CLEANUP_EVENTS = new HashSet<>(Arrays.asList("adShown", "adExpired", "adFailed"));
}
