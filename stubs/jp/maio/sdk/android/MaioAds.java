// Stand-in for maio's SDK entry point (not served as a jar a Maven build can read): keeps the listener it is given.
package jp.maio.sdk.android;

public final class MaioAds {
    private static MaioAdsListenerInterface listener;

    public static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListener) {
        listener = maioAdsListener;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
