// Stand-in for Wortise's banner (not served as a jar a Maven build can read): used only as a field type.
package com.wortise.ads.banner;

public class BannerAd {
}
