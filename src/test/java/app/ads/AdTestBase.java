package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import game.sdk.util.PrefsUtil;
import game.sdk.util.ResourceUtil;
import idle.sushi.restaurant.high.MainActivity;

/**
 * Starts MainActivity with the shipped ad_control.json, and looks at the screen as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected MixedAdManager ads;

    @Before
    public void startActivity() {
        AdControl.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ads = activity.adManager;
        // Keeps the suite quick; the ad timer of earlier tests' activities ticks into this one, so
        // it only shows inserts in the test that turns it on.
        AdControl.getInstance().insertTiming.delayMs = 50;
        AdControl.getInstance().timerInsert.enabled = false;
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets delayed work run, then what it handed to the UI thread.
     */
    protected void later(long ms) throws InterruptedException {
        Thread.sleep(ms);
        idle();
    }

    /**
     * Waits for the full-screen insert, insert video and reward video, created 500 ms after init.
     */
    protected void loadAll() throws InterruptedException {
        later(600);
    }

    protected ViewGroup screen() {
        return activity.findViewById(android.R.id.content);
    }

    protected View nativeBanner() {
        return screen().getChildAt(1);
    }

    protected View nativeInsert() {
        return screen().getChildAt(2);
    }

    protected View part(View nativeView, String id) {
        return nativeView.findViewById(ResourceUtil.getId(activity, id));
    }

    protected String title(View nativeView) {
        return ((TextView) part(nativeView, "native_ad_title")).getText().toString();
    }

    /**
     * The ad SDK's placeholder that shows the word, or null.
     */
    protected View placeholder(String word) {
        return find(screen(), word);
    }

    private View find(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void tap(View view) {
        view.performClick();
        idle();
    }

    protected void closePlaceholder(String word) {
        tap(((ViewGroup) placeholder(word)).getChildAt(1));
    }

    protected boolean logged(String msg) {
        return ShadowLog.getLogsForTag("SdkLogger").stream().anyMatch(item -> item.msg.equals(msg));
    }

    protected long timeShowAd() {
        return PrefsUtil.getInstance(activity).getLong("TimeShowAd", 0);
    }
}
