/*
 * Groups one banner or ad-spot reference per ad SDK; callers assign the fields directly.
 */
package com.zenlevio.physics.yeapp;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.mbridge.msdk.out.MBBannerView;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;
import com.wortise.ads.banner.BannerAd;

public class Anuncios {
    AdView adView;
    Banner startAppBanner;
    /**
     * Fully qualified because AdView already names the Google SDK class.
     */
    com.facebook.ads.AdView adView_fb;
    BannerView unityBanner;
    MBBannerView mintBanner;
    BannerAd wortiseBanner;
    InneractiveAdSpot dtBanner;
}
