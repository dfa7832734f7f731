// Stand-in for Google Mobile Ads' load callback (not served as a jar a Maven build can read): used only as a field type.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T> {
}
