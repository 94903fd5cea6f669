package app.ads;

import android.app.Activity;

import com.shiny.config.SdkConfig;
import com.xiaomi.ad.mediation.nativead.MMNativeAd;

import java.util.ArrayDeque;

/**
 * Keeps native ads loaded from the SDK and hands them out one at a time.
 */
public class NativeAdLoader {
    private static final NativeAdLoader INSTANCE = new NativeAdLoader();
    private static final int PRELOADED = 2;
    private final ArrayDeque<NativeAdItem> ads = new ArrayDeque<>();
    private Activity activity;

    public static NativeAdLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        this.activity = activity;
        ads.clear();
        for (int i = 0; i < PRELOADED; i++) {
            request();
        }
    }

    /**
     * The next loaded ad, or null while none is loaded; one more is asked for in its place.
     */
    public synchronized NativeAdItem nextAd() {
        NativeAdItem ad = ads.poll();
        if (ad != null) {
            request();
        }
        return ad;
    }

    private void request() {
        MMNativeAd.load(activity, SdkConfig.NATIVE_AD_ID, ad -> {
            synchronized (this) {
                ads.add(new NativeAdItem(ad));
            }
        });
    }
}
