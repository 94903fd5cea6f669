/*
 * Plain stand-in for the Xiaomi ad mediation SDK: a banner, drawn into the app's container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMBannerAd extends PlaceholderAd {

    public MMBannerAd(Activity activity, String adId) {
        super(activity, adId, "Banner ad", Color.rgb(21, 101, 192));
    }

    public void show(ViewGroup container, AdBannerActionListener listener) {
        if (draw(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                listener::onAdClicked, listener::onAdDismissed)) {
            listener.onAdShow();
        } else {
            listener.onAdRenderFail(-1, "no banner loaded");
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdRenderFail(int errorCode, String errorMsg);
    }
}
