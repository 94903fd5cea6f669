/*
 * Drives the app's ad calls through the shared ads object and checks what they leave on screen:
 * stub placeholders, found by the word each stub draws, and the native banner's visibility. Each
 * test acts as the player would, by tapping or closing a placeholder. It then checks that the app
 * hid the view, stored a close time or showed the ad again. A stub uses an ad up when it draws it
 * and loads again only through a main-thread post. So idle() or later() sits between a close and
 * the next show wherever that reload or the app's own delay has to pass first.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;

public class SdkAdsTest extends AdTestBase {

    @Test
    public void normalBannerShowsHidesAndAnswersThePlayer() {
        // A hide removes the banner at once, with no wait on the looper.
        ads.showNormalBannerAd("test");
        assertNotNull(placeholder("Banner ad"));
        ads.hideNormalBannerAd("test");
        assertNull(placeholder("Banner ad"));
        // The stub marked the banner as used when it drew it, so the reload the app asks for must
        // land on the main looper before the next show can draw.
        idle();
        ads.showNormalBannerAd("test");
        // In the stub, a tap only reports onAdClicked and removes nothing, so the missing
        // placeholder that follows shows the app's own response to the click.
        tap(placeholder("Banner ad"));
        assertNull(placeholder("Banner ad"));

        ads.showNormalBannerAd("test");
        // The close control removes the placeholder and reports the dismissal; the app answers by
        // storing a close time, which timeShowAd() reads back as above zero.
        closePlaceholder("Banner ad");
        assertNull(placeholder("Banner ad"));
        assertTrue(timeShowAd() > 0);
        ads.showNormalBannerAd("test");
        assertNotNull(placeholder("Banner ad"));
    }

    @Test
    public void canShowAdNowWantsAdsOnOrAStoredCloseTime() {
        // With ads off and no close time stored yet, the banner is refused.
        AdControl.adEnabled = false;
        ads.showNormalBannerAd("test");
        assertNull(placeholder("Banner ad"));

        AdControl.adEnabled = true;
        ads.showNormalBannerAd("test");
        // Closing a banner stores a close time, and with that time stored, the banner shows even
        // though adEnabled is false.
        closePlaceholder("Banner ad");
        AdControl.adEnabled = false;
        ads.showNormalBannerAd("test");
        assertNotNull(placeholder("Banner ad"));
    }

    @Test
    public void templateBannerShowsAtTheBottomCentreAndAnswersThePlayer() {
        ads.resetTemplateBannerOnUi();
        View banner = placeholder("Template ad");
        // The banner is the stub's box, its parent is the app's container, and the container's
        // RelativeLayout rules pin it to the parent's bottom edge and horizontal centre.
        int[] rules = ((RelativeLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        ads.pauseTemplateBanner();
        assertNull(placeholder("Template ad"));
        idle();

        ads.resetTemplateBannerOnUi();
        closePlaceholder("Template ad");
        assertNull(placeholder("Template ad"));
        assertTrue(timeShowAd() > 0);
        idle();

        ads.resetTemplateBannerOnUi();
        // A tap on the template banner removes it, and the app shows the native banner in its
        // place.
        tap(placeholder("Template ad"));
        assertNull(placeholder("Template ad"));
        assertEquals(View.VISIBLE, nativeBanner().getVisibility());
    }

    @Test
    public void templateInsertShowsAfterTheDelayAndAgainAfterADismiss() throws InterruptedException {
        // The template shows only once the app's delay has passed; dismissing it brings up the
        // native banner.
        ads.startDelayedBannerAd();
        later(150);
        closePlaceholder("Template ad");
        assertNull(placeholder("Template ad"));
        assertEquals(View.VISIBLE, nativeBanner().getVisibility());

        // A second delayed start after a dismiss draws the template again, so the app reloads it
        // after the close.
        ads.startDelayedBannerAd();
        later(150);
        assertNotNull(placeholder("Template ad"));
    }

    @Test
    public void fullScreenInsertHidesNativeViewsAndShowsAgainAfterAClose() throws InterruptedException {
        loadAll();
        // While the full-screen insert is up, the native banner is set GONE; closing the insert
        // makes the banner VISIBLE again.
        ads.showNativeBannerAdView(com.shiny.config.AD_TYPE.NATIVE_BANNER);
        ads.showNormalInsertAd("test");
        later(150);
        assertNotNull(placeholder("Insert ad"));
        assertEquals(View.GONE, nativeBanner().getVisibility());
        closePlaceholder("Insert ad");
        assertEquals(View.VISIBLE, nativeBanner().getVisibility());

        // Another insert can show right after a close, which needs a fresh insert loaded, because
        // the stub used up the first one when it drew it.
        ads.showNormalInsertAd("test");
        later(150);
        assertNotNull(placeholder("Insert ad"));
    }

    @Test
    public void rewardVideoGivesTheHandlerItsResultAndLoadsANewVideo() throws InterruptedException {
        loadAll();
        int[] result = {-1};
        // The stub counts a drawn video as watched and sends the reward inside show(), so the
        // handler already holds 1 when show returns.
        ads.showVideoAd("test", r -> result[0] = r);
        assertEquals(1, result[0]);
        closePlaceholder("Video ad");
        assertNull(placeholder("Video ad"));
        // This second reward needs a new video, because the first was used up when drawn.
        ads.showVideoAd("test", r -> result[0] = r);
        assertEquals(1, result[0]);
    }

    @Test
    public void rewardVideoShownBeforeItLoadedGivesZeroThenLoadsANewVideo() throws InterruptedException {
        // Sleeping without running the main looper lets time pass while any posted load stays
        // unrun, so this show finds no loaded video and the handler gets 0; idle() then lets the
        // load land, and the next show gives 1.
        Thread.sleep(600);
        int[] result = {-1};
        ads.showVideoAd("test", r -> result[0] = r);
        assertEquals(0, result[0]);
        idle();
        ads.showVideoAd("test", r -> result[0] = r);
        assertEquals(1, result[0]);
    }

    @Test
    public void insertVideoCallbackRunsWhenThePlayerClosesIt() throws InterruptedException {
        loadAll();
        boolean[] closed = {false};
        // The callback waits while the insert video is on screen and runs only when the player
        // closes it.
        ads.showAdAfterDelay(50, () -> closed[0] = true);
        later(150);
        assertFalse(closed[0]);
        closePlaceholder("Insert ad");
        assertTrue(closed[0]);
    }

    @Test
    public void insertVideoCallbackRunsAtOnceBeforeTheVideoIsCreated() throws InterruptedException {
        boolean[] closed = {false};
        // With nothing loaded, the callback runs without any insert being shown.
        ads.showAdAfterDelay(0, () -> closed[0] = true);
        later(50);
        assertTrue(closed[0]);
    }

    @Test
    public void stopAllAdsHidesTheBannersAndInsertClosesShowNone() throws InterruptedException {
        loadAll();
        ads.showNormalBannerAd("test");
        ads.showNativeBannerAdView(com.shiny.config.AD_TYPE.NATIVE_BANNER);
        // Stopping all ads takes down both the normal banner and the native banner.
        ads.stopAllAds();
        idle();
        assertNull(placeholder("Banner ad"));
        assertEquals(View.GONE, nativeBanner().getVisibility());

        // After a stop, closing an insert does not bring either banner back, unlike the close in
        // the full-screen insert test.
        ads.showNormalInsertAd("test");
        later(150);
        closePlaceholder("Insert ad");
        assertEquals(View.GONE, nativeBanner().getVisibility());
        assertNull(placeholder("Banner ad"));
    }
}
