package app.ads;

import com.heygame.jni.HeyGameSdkManager;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * The SDK's full-screen insert. It is created once, so each show loads the next ad.
 */
public class FullScreenInsertAd {
    private final MMFullScreenInterstitialAd ad;

    public FullScreenInsertAd(String adId) {
        ad = new MMFullScreenInterstitialAd(HeyGameSdkManager.mActivity, adId);
    }

    public void load() {
        ad.load(null);
    }

    public void show(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        ad.show(listener);
        load();
    }

    public void destroy() {
        ad.destroy();
    }
}
