// Stand-in for Appnext's rewarded video (not served as a jar a Maven build can read): used only as a field type.
package com.appnext.ads.fullscreen;

public class RewardedVideo {
}
