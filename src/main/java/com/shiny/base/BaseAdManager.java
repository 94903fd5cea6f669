/*
 * Base for the game's ad manager. init lays one full-screen layer over the activity's content to
 * hold ad views. Subclasses implement each kind of ad and the activity lifecycle hooks. A reward
 * video's result goes through the shared static videoCallback: onVideoReward completes it with 1
 * and onVideoFailed with 0.
 */
package com.shiny.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heygame.jni.CompletionHandler;

public abstract class BaseAdManager {
    /**
     * Static, so all instances share one callback. It must be set before onVideoReward or
     * onVideoFailed runs, or those throw NullPointerException.
     */
    public static CompletionHandler<Integer> videoCallback;
    private FrameLayout adLayer;

    /**
     * Puts one full-screen ad layer over the activity's content.
     */
    public void init(Activity activity) {
        adLayer = new FrameLayout(activity);
        activity.addContentView(adLayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Works only after init, which creates adLayer.
     */
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        adLayer.addView(view, layoutParams);
    }

    public void onVideoReward() {
        videoCallback.complete(1);
    }

    public void onVideoFailed() {
        videoCallback.complete(0);
    }

    public abstract void showSplashAd(String reason);

    public abstract void showNormalBannerAd(String reason);

    public abstract void hideNormalBannerAd(String reason);

    public abstract void showNormalInsertAd(String reason);

    public abstract void showVideoAd(String reason, CompletionHandler<Integer> completionHandler);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void destroy();
}
