/*
 * Wraps the SDK's reward video, created with the instance, so HeyGameSdkManager.mActivity must be
 * set before construction. A listener is passed with each show.
 */
package app.ads;

import com.heygame.jni.HeyGameSdkManager;
import com.shiny.config.SdkConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * The SDK's reward video.
 */
public class VideoAd {
    private final MMRewardVideoAd ad = new MMRewardVideoAd(HeyGameSdkManager.mActivity, SdkConfig.VIDEO_AD_ID);

    public void load() {
        ad.load(null);
    }

    public void show(MMRewardVideoAd.RewardVideoAdInteractionListener listener) {
        ad.show(listener);
    }

    public void destroy() {
        ad.destroy();
    }
}
