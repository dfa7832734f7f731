// Stand-in for Start.io's full-screen ad (not served as a jar a Maven build can read): used only as a field type.
package com.startapp.sdk.adsbase;

public class StartAppAd {
}
