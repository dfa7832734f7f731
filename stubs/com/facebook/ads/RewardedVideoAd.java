// Stand-in for Meta Audience Network's rewarded video ad (not served as a jar a Maven build can read): used only as a field type.
package com.facebook.ads;

public class RewardedVideoAd {
}
