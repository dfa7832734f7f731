// Stand-in for Google Mobile Ads' banner view (not served as a jar a Maven build can read): used only as a field type.
package com.google.android.libraries.ads.mobile.sdk.banner;

public class AdView {
}
