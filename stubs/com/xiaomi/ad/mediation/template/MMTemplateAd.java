/*
 * Plain stand-in for the Xiaomi ad mediation SDK: a template ad, drawn into the app's container.
 */
package com.xiaomi.ad.mediation.template;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMTemplateAd extends PlaceholderAd {
    private final TemplateAdInteractionListener listener;

    public MMTemplateAd(Activity activity, String adId, TemplateAdInteractionListener listener) {
        super(activity, adId, "Template ad", Color.rgb(0, 105, 92));
        this.listener = listener;
    }

    public void load() {
        load(listener::onAdLoaded);
    }

    public void show(ViewGroup container) {
        if (draw(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                listener::onAdClicked, listener::onAdDismissed)) {
            listener.onAdShow();
        } else {
            listener.onAdRenderFailed();
        }
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdRenderFailed();
    }
}
