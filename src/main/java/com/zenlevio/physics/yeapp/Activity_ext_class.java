/*
 * Base Activity that only holds shared state: ad objects from several ad SDKs, a loading dialog
 * and flags. It has no methods, so subclasses must set and read these fields themselves.
 */
package com.zenlevio.physics.yeapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.startapp.sdk.adsbase.StartAppAd;

public class Activity_ext_class extends  Activity {
    RewardedVideo mAd_appnext;
    RewardedVideoAd mAd_fb;
    String cbtn;
    StartAppAd mAd_st;
    boolean es_root;

    AdLoadCallback<RewardedAd> ralc;//admob


    View v_abrir_secc;
    ProgressDialog dialog_cargando;
    /**
     * Explicit false here matches Java's default, which es_root also gets.
     */
    boolean finalizar = false;
    boolean buscador_on = false;
    boolean rew_completado = false;
}
