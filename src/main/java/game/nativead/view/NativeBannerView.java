/*
 * Native banner pinned to the bottom centre of the screen, whose style decides which parts a
 * render shows. Each show method stores its style and then runs the base show, which binds the ad.
 * Rendering later reads the stored style in showParts. Closing it only hides it.
 */
package game.nativead.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.shiny.config.AD_TYPE;

import app.ads.NativeAdItem;
import game.nativead.listener.NativeAdListener;

/**
 * The native banner at the bottom centre. Its style decides the parts shown.
 */
public class NativeBannerView extends NativeAdView {
    /**
     * Starts as the constructor's type, then follows the last show call.
     */
    private AD_TYPE style;

    public NativeBannerView(Activity activity, ViewGroup layout, AD_TYPE type, NativeAdListener listener) {
        super(activity, layout, listener, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        style = type;
    }

    public void showBanner(NativeAdItem item) {
        show(AD_TYPE.NATIVE_BANNER, item);
    }

    public void showBig(NativeAdItem item) {
        show(AD_TYPE.NATIVE_BIG, item);
    }

    public void showBannerTwo(NativeAdItem item) {
        show(AD_TYPE.NATIVE_BANNER_TWO, item);
    }

    public void showBannerMini(NativeAdItem item) {
        show(AD_TYPE.NATIVE_BANNER_MINI, item);
    }

    /**
     * The style must be stored before the base show, because showParts reads it when the bound ad
     * renders.
     */
    private void show(AD_TYPE style, NativeAdItem item) {
        this.style = style;
        show(item);
    }

    /**
     * The visibility it renders with from now on.
     */
    public void setLayoutMode(int visibility) {
        // Takes effect at the next renderAd; the current visibility is left as it is.
        renderVisibility = visibility;
    }

    /**
     * Whether the player can close it: the close control's visibility.
     */
    public void setState(int state) {
        close.setVisibility(state);
    }

    @Override
    protected void showParts() {
        // Example: NATIVE_BIG shows image and description, NATIVE_BANNER_TWO only the description,
        // and NATIVE_BANNER_MINI neither. The title is never hidden here.
        image.setVisibility(style == AD_TYPE.NATIVE_BANNER || style == AD_TYPE.NATIVE_BIG ? View.VISIBLE : View.GONE);
        description.setVisibility(style == AD_TYPE.NATIVE_BIG || style == AD_TYPE.NATIVE_BANNER_TWO ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCloseClicked() {
        hide();
    }
}
