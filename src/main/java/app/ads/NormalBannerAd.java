/*
 * Wraps the SDK banner, which is bound to HeyGameSdkManager's activity, so that activity must be
 * set before construction. Loading and showing are separate calls, and show passes whichever
 * listener was set last.
 */
package app.ads;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.heygame.jni.HeyGameSdkManager;
import com.shiny.config.SdkConfig;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

/**
 * The SDK's banner, shown in its own container at the bottom centre.
 */
public class NormalBannerAd {
    private final MMBannerAd ad = new MMBannerAd(HeyGameSdkManager.mActivity, SdkConfig.BANNER_AD_ID);
    private MMBannerAd.AdBannerActionListener listener;
    private FrameLayout container;

    public void setListener(MMBannerAd.AdBannerActionListener listener) {
        this.listener = listener;
    }

    public void load() {
        ad.load(null);
    }

    public void show() {
        // Built on the first show and then kept, so later shows reuse one container instead of
        // stacking new views over the content.
        if (container == null) {
            container = new FrameLayout(HeyGameSdkManager.mActivity);
            HeyGameSdkManager.mActivity.addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        ad.show(container, listener);
    }

    public void close() {
        ad.close();
    }

    public void destroy() {
        ad.destroy();
    }
}
