package app.ads;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.xiaomi.ad.mediation.nativead.MMNativeAd;

import game.nativead.listener.NativeAdDataListener;

/**
 * One native ad: title, description, image and video view.
 */
public class NativeAdItem {
    private final MMNativeAd ad;
    public final String title;
    public final String description;
    public final Drawable image;
    private NativeAdDataListener listener;

    NativeAdItem(MMNativeAd ad) {
        this.ad = ad;
        title = ad.title;
        description = ad.description;
        image = ad.image;
    }

    public void setListener(NativeAdDataListener listener) {
        this.listener = listener;
    }

    public NativeAdDataListener getListener() {
        return listener;
    }

    public View getVideoView() {
        return ad.getVideoView();
    }

    /**
     * Binds the ad to the view that shows it: reports it ready, and a tap on the view to the SDK,
     * as onAdClick(), then to onTap.
     */
    public void bind(View view, Runnable onTap) {
        view.setOnClickListener(v -> {
            ad.reportClick();
            listener.onAdClick();
            onTap.run();
        });
        listener.onAdReady();
    }
}
