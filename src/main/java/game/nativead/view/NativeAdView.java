package game.nativead.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.NativeAdItem;
import app.ads.NativeAdLoader;
import game.nativead.listener.NativeAdListener;
import game.sdk.util.ResourceUtil;

/**
 * A native ad's inflated layout, attached once over the game's screen and hidden at first.
 * visibility is the layout's.
 */
public abstract class NativeAdView {
    private final Activity activity;
    private final ViewGroup layout;
    private final NativeAdListener listener;
    protected final ImageView image;
    private final TextView title;
    protected final TextView description;
    protected final View close;
    public int visibility;
    protected int renderVisibility = View.VISIBLE;
    protected NativeAdItem item;

    protected NativeAdView(Activity activity, ViewGroup layout, NativeAdListener listener, int gravity) {
        this.activity = activity;
        this.layout = layout;
        this.listener = listener;
        image = layout.findViewById(ResourceUtil.getId(activity, "native_ad_image"));
        title = layout.findViewById(ResourceUtil.getId(activity, "native_ad_title"));
        description = layout.findViewById(ResourceUtil.getId(activity, "native_ad_desc"));
        close = layout.findViewById(ResourceUtil.getId(activity, "native_ad_close"));
        close.setOnClickListener(v -> onCloseClicked());
        activity.addContentView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        setViewVisibility(View.GONE);
    }

    /**
     * Keeps the ad and binds it; its data listener then calls renderAd().
     */
    public void show(NativeAdItem item) {
        this.item = item;
        item.bind(layout, listener::onClick);
    }

    public void renderAd() {
        title.setText(item.title);
        description.setText(item.description);
        image.setImageDrawable(item.image);
        showParts();
        setViewVisibility(renderVisibility);
        listener.onShow();
    }

    public void hide() {
        setViewVisibility(View.GONE);
        listener.onClose();
    }

    /**
     * While shown, shows the loader's next ad the same way. Called off the UI thread.
     */
    public void refresh() {
        activity.runOnUiThread(() -> {
            if (visibility != View.GONE) {
                showNext();
            }
        });
    }

    public void setViewVisibility(int visibility) {
        this.visibility = visibility;
        layout.setVisibility(visibility);
    }

    /**
     * Shows the loader's next ad with the same data listener; false when none is loaded.
     */
    protected boolean showNext() {
        NativeAdItem next = NativeAdLoader.getInstance().nextAd();
        if (next == null) {
            return false;
        }
        next.setListener(item.getListener());
        show(next);
        return true;
    }

    protected abstract void showParts();

    protected abstract void onCloseClicked();
}
