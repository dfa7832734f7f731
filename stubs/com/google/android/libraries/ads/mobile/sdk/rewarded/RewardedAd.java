// Stand-in for Google Mobile Ads' rewarded ad (not served as a jar a Maven build can read): used only as a field type.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public class RewardedAd {
}
