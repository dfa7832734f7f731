// Stand-in for Start.io's banner (not served as a jar a Maven build can read): used only as a field type.
package com.startapp.sdk.ads.banner;

public class Banner {
}
