// Stand-in for Mintegral's banner view (not served as a jar a Maven build can read): used only as a field type.
package com.mbridge.msdk.out;

public class MBBannerView {
}
