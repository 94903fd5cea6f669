/*
 * Plain stand-in for the Xiaomi ad mediation SDK: a native ad, whose parts the app draws itself.
 * Each load makes the next numbered ad, with a solid-colour image and a plain video view.
 */
package com.xiaomi.ad.mediation.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

public class MMNativeAd {
    private static final int[] COLORS = {Color.rgb(255, 143, 0), Color.rgb(0, 131, 143), Color.rgb(173, 20, 87)};
    private static int served;

    private final Activity activity;
    public final String title;
    public final String description;
    public final Drawable image;

    private MMNativeAd(Activity activity, int number) {
        this.activity = activity;
        title = "Native ad " + number;
        description = "Stand-in native ad number " + number;
        image = new ColorDrawable(COLORS[number % COLORS.length]);
    }

    /**
     * Asks for one native ad; onLoaded gets it on the main thread.
     */
    public static void load(Activity activity, String adId, Consumer<MMNativeAd> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MMNativeAd ad = new MMNativeAd(activity, ++served);
            Log.i("MMAdStandIn", ad.title + " loaded: " + adId);
            onLoaded.accept(ad);
        });
    }

    public View getVideoView() {
        TextView video = new TextView(activity);
        video.setText("Video: " + title);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.rgb(38, 50, 56));
        video.setGravity(Gravity.CENTER);
        return video;
    }

    public void reportClick() {
        Log.i("MMAdStandIn", "click on " + title);
    }
}
