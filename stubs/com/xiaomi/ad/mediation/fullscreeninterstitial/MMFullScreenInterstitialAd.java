/*
 * Plain stand-in for the Xiaomi ad mediation SDK: a full-screen insert, drawn over the whole screen.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.graphics.Color;

import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMFullScreenInterstitialAd extends PlaceholderAd {

    public MMFullScreenInterstitialAd(Activity activity, String adId) {
        super(activity, adId, "Insert ad", Color.rgb(191, 54, 12));
    }

    public void show(FullScreenInterstitialAdInteractionListener listener) {
        if (drawOverScreen(() -> listener.onAdClicked(this), () -> listener.onAdClosed(this))) {
            listener.onAdShown(this);
        } else {
            listener.onAdRenderFail(this, -1, "no insert loaded");
        }
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg);
    }
}
