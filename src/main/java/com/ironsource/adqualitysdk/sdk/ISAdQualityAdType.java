/*
 * Ad kinds, with a lookup that turns an int position into one of them.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    REWARDED_VIDEO,
    NATIVE_AD;

    /**
     * Index 3 gives REWARDED_VIDEO, while 0, negatives and 5 or above all give UNKNOWN.
     */
    public static ISAdQualityAdType fromInt(int value) {
        return value > 0 && value < values().length ? values()[value] : UNKNOWN;
    }
}
