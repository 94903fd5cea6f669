/*
 * Plain stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.*), which can't be had
 * here and is not rebuilt: no ad is fetched or served. This is the part its ads share. A load
 * succeeds and lands on the main thread after it is asked for. Showing a loaded ad draws a
 * placeholder (a solid colour, a word naming the ad, a close control with a word) and uses the
 * ad up; while it is on screen, showing it again leaves it there. A tap on it reports a click;
 * its close control removes it and reports it closed. close() or destroy() by the app removes it
 * with no report. An ad that is not loaded yet, or was closed, is not shown.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PlaceholderAd {
    protected final Activity activity;
    private final String adId;
    private final String word;
    private final int color;
    private boolean loaded;
    private View placeholder;

    protected PlaceholderAd(Activity activity, String adId, String word, int color) {
        this.activity = activity;
        this.adId = adId;
        this.word = word;
        this.color = color;
    }

    /**
     * Asks for an ad; onLoaded (may be null) runs on the main thread once it is there.
     */
    public void load(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i("MMAdStandIn", word + " loaded: " + adId);
            if (onLoaded != null) {
                onLoaded.run();
            }
        });
    }

    /**
     * Draws the placeholder into parent; false when no ad is loaded.
     */
    protected boolean draw(ViewGroup parent, ViewGroup.LayoutParams params, Runnable onClick, Runnable onClosed) {
        if (placeholder != null) {
            return true;
        }
        if (!loaded) {
            return false;
        }
        loaded = false;
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(color);
        box.addView(label(word, color));
        TextView close = label("Close", Color.rgb(198, 40, 40));
        box.addView(close);
        box.setOnClickListener(v -> onClick.run());
        close.setOnClickListener(v -> {
            remove();
            onClosed.run();
        });
        parent.addView(box, params);
        placeholder = box;
        return true;
    }

    /**
     * Draws the placeholder over the whole screen; false when no ad is loaded.
     */
    protected boolean drawOverScreen(Runnable onClick, Runnable onClosed) {
        return draw(activity.findViewById(android.R.id.content), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), onClick, onClosed);
    }

    public void close() {
        loaded = false;
        remove();
    }

    public void destroy() {
        close();
    }

    private void remove() {
        if (placeholder != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            placeholder = null;
        }
    }

    private TextView label(String text, int background) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(background);
        label.setPadding(24, 24, 24, 24);
        return label;
    }
}
