// Stand-in for Unity Ads' banner view (not served as a jar a Maven build can read): used only as a field type.
package com.unity3d.services.banners;

public class BannerView {
}
