/*
 * Checks the ad layer's set-up and tear-down inside the activity that the base class starts. After
 * start-up, the SDK manager holds the activity, both native views are hidden, and the template
 * banner and template insert have logged their loads. Destroying the activity removes the stub ads
 * still on screen. addLayoutView places game views into the ad layer.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heygame.jni.HeyGameSdkManager;

import org.junit.Test;

public class StartTest extends AdTestBase {

    @Test
    public void startLoadsTheAdsAndLeavingDestroysThem() throws InterruptedException {
        assertSame(activity, HeyGameSdkManager.mActivity);
        assertEquals(View.GONE, nativeBanner().getVisibility());
        assertEquals(View.GONE, nativeInsert().getVisibility());
        assertTrue(logged("mNativeTemplateBannerAd-onAdLoaded"));
        assertTrue(logged("mNativeTemplateInsertAd-onAdLoaded"));
        ads.showNormalBannerAd("test");
        assertNotNull(placeholder("Banner ad"));

        loadAll();
        assertTrue(logged("initVideoAd"));
        int[] reward = {-1};
        ads.showVideoAd("test", result -> reward[0] = result);
        assertEquals(1, reward[0]);

        // Pausing, stopping and destroying the activity clears both the banner and the reward
        // video placeholders, with no close reported for them.
        controller.pause().stop().destroy();
        assertNull(placeholder("Banner ad"));
        assertNull(placeholder("Video ad"));
    }

    @Test
    public void addLayoutViewPutsGameViewsIntoTheAdLayer() {
        // The ad layer is the screen's first child; the null view is added nowhere, so the one
        // game view is the layer's only child.
        ViewGroup adLayer = (ViewGroup) screen().getChildAt(0);
        FrameLayout gameView = new FrameLayout(activity);
        ads.addLayoutView(gameView, new ViewGroup.LayoutParams(100, 100));
        ads.addLayoutView(null, new ViewGroup.LayoutParams(100, 100));
        assertSame(adLayer, gameView.getParent());
        assertEquals(1, adLayer.getChildCount());
    }
}
