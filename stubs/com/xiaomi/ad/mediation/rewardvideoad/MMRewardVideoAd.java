/*
 * Plain stand-in for the Xiaomi ad mediation SDK: a reward video, drawn over the whole screen.
 * No video plays: once shown it counts as watched to its end.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMRewardVideoAd extends PlaceholderAd {

    public MMRewardVideoAd(Activity activity, String adId) {
        super(activity, adId, "Video ad", Color.rgb(46, 125, 50));
    }

    public void show(RewardVideoAdInteractionListener listener) {
        if (drawOverScreen(() -> listener.onAdClicked(this), () -> listener.onAdClosed(this))) {
            listener.onAdShown(this);
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        } else {
            listener.onAdError(this, new MMAdError(-1, "no video loaded"));
        }
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
