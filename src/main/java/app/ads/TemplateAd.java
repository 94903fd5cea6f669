/*
 * Base for template ads. init creates the SDK ad, the caller supplies a container and its
 * RelativeLayout rules, and show puts them on screen once before showing the ad. init must come
 * before load or show.
 */
package app.ads;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.heygame.jni.HeyGameSdkManager;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * A template ad of the SDK in the app's container, put on screen inside a RelativeLayout so that
 * the container's layout rules hold.
 */
public abstract class TemplateAd {
    private MMTemplateAd ad;
    private ViewGroup container;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout holder;

    public void init(String adId, MMTemplateAd.TemplateAdInteractionListener listener) {
        ad = new MMTemplateAd(HeyGameSdkManager.mActivity, adId, listener);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void load() {
        ad.load();
    }

    public void show() {
        // Built only once, so a container or layout params set after the first show are never
        // added. The container must have no parent yet, or addView throws.
        if (holder == null) {
            holder = new RelativeLayout(HeyGameSdkManager.mActivity);
            holder.addView(container, layoutParams);
            HeyGameSdkManager.mActivity.addContentView(holder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ad.show(container);
    }

    public void close() {
        ad.close();
    }

    public void destroy() {
        ad.destroy();
    }
}
