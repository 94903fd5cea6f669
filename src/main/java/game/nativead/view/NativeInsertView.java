package game.nativead.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.shiny.config.AD_TYPE;

import game.nativead.listener.NativeAdListener;
import game.sdk.util.ResourceUtil;

/**
 * The native insert in the centre of the screen, with an image or a video in its media area.
 */
public class NativeInsertView extends NativeAdView {
    private final ViewGroup media;
    private View video;
    private boolean videoMode;
    private int retryCount;

    public NativeInsertView(Activity activity, ViewGroup layout, AD_TYPE type, NativeAdListener listener) {
        super(activity, layout, listener, Gravity.CENTER);
        media = layout.findViewById(ResourceUtil.getId(activity, "native_ad_media"));
    }

    /**
     * The visibility it renders with from now on.
     */
    public void setDisplayMode(int visibility) {
        renderVisibility = visibility;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * The player's next retryCount closes each bring the loader's next ad instead of closing.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    protected void showParts() {
        media.removeView(video);
        video = videoMode ? item.getVideoView() : null;
        image.setVisibility(videoMode ? View.GONE : View.VISIBLE);
        if (video != null) {
            media.addView(video);
        }
    }

    @Override
    protected void onCloseClicked() {
        if (retryCount > 0) {
            retryCount--;
            if (showNext()) {
                return;
            }
        }
        hide();
    }
}
