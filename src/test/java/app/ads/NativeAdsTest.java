/*
 * Checks the native banner and native insert through the ad manager the way a player sees them.
 * The tests look at which view is on screen, which parts show, what a tap or a close does, and
 * which fallback appears when the native loader is empty. Each test starts a fresh activity from
 * the base class and finds the views by their position in the content view.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.shiny.config.AD_TYPE;

import org.junit.Test;

public class NativeAdsTest extends AdTestBase {

    /**
     * Lists the visible parts in the fixed order image, title, desc, separated by spaces. For
     * example, only title and description visible gives "title desc".
     */
    private String parts(View nativeView) {
        String shown = "";
        for (String part : new String[]{"image", "title", "desc"}) {
            if (part(nativeView, "native_ad_" + part).getVisibility() == View.VISIBLE) {
                shown += part + " ";
            }
        }
        return shown.trim();
    }

    @Test
    public void nativeBannerShowsTheNextAdAndAnswersThePlayer() {
        ads.showNativeBannerAdView(AD_TYPE.NATIVE_BANNER_TWO);
        assertEquals(View.VISIBLE, nativeBanner().getVisibility());
        String first = title(nativeBanner());
        assertTrue(first.startsWith("Native ad "));

        // A tap on the banner is expected to bring in a different ad, still in the two-part style.
        tap(nativeBanner());
        assertNotEquals(first, title(nativeBanner()));
        assertEquals("title desc", parts(nativeBanner()));

        tap(part(nativeBanner(), "native_ad_close"));
        assertEquals(View.GONE, nativeBanner().getVisibility());
        // Closing is expected to record a show time in the preferences.
        assertTrue(timeShowAd() > 0);
    }

    @Test
    public void eachBannerStyleShowsItsParts() {
        // Paired with styles by index. Each entry is what showParts leaves visible for that style,
        // and the title is always among them.
        String[] parts = {"image title", "image title desc", "title desc", "title"};
        AD_TYPE[] styles = {AD_TYPE.NATIVE_BANNER, AD_TYPE.NATIVE_BIG, AD_TYPE.NATIVE_BANNER_TWO, AD_TYPE.NATIVE_BANNER_MINI};
        for (int i = 0; i < styles.length; i++) {
            ads.showNativeBannerAdView(styles[i]);
            idle();
            assertEquals(parts[i], parts(nativeBanner()));
        }
    }

    @Test
    public void noBannerWhileTheInsertShowsAndTheNormalBannerWithoutANativeAd() {
        // While a native insert is on screen, the banner is expected to stay hidden.
        ads.showInsertAdOrFallback(false, 0);
        ads.showNativeBannerAdView(AD_TYPE.NATIVE_BANNER);
        assertEquals(View.GONE, nativeBanner().getVisibility());

        ads.hideNativeAdViews();
        // Polls until nextAd returns null, so the loader is empty at that moment.
        while (NativeAdLoader.getInstance().nextAd() != null) {
            // Takes every loaded native ad.
        }
        ads.showNativeBannerAdView(AD_TYPE.NATIVE_BANNER);
        assertEquals(View.GONE, nativeBanner().getVisibility());
        // Without a native ad, the SDK's normal banner is expected to appear instead.
        assertNotNull(placeholder("Banner ad"));
    }

    @Test
    public void nativeInsertShowsImageOrVideoAndTakesItsRetriesCloseByClose() {
        // With true, the insert is expected to render without its image.
        ads.showInsertAdOrFallback(true, 0);
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
        assertEquals(View.GONE, part(nativeInsert(), "native_ad_image").getVisibility());
        ads.hideNativeAdViews();

        // With 2 retries, the first close brings a different ad and the second still leaves the
        // insert up. The third close hides it and brings the banner.
        ads.showInsertAdOrFallback(false, 2);
        idle();
        assertEquals(View.VISIBLE, part(nativeInsert(), "native_ad_image").getVisibility());
        assertEquals(1, ((ViewGroup) part(nativeInsert(), "native_ad_media")).getChildCount());
        String first = title(nativeInsert());
        tap(part(nativeInsert(), "native_ad_close"));
        assertNotEquals(first, title(nativeInsert()));
        tap(part(nativeInsert(), "native_ad_close"));
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
        assertEquals(View.GONE, nativeBanner().getVisibility());
        tap(part(nativeInsert(), "native_ad_close"));
        assertEquals(View.GONE, nativeInsert().getVisibility());
        assertEquals(View.VISIBLE, nativeBanner().getVisibility());
    }

    @Test
    public void nativeInsertFallsBackToTheTemplateInsertWithoutANativeAd() throws InterruptedException {
        while (NativeAdLoader.getInstance().nextAd() != null) {
            // Takes every loaded native ad.
        }
        ads.showInsertAdOrFallback(false, 0);
        // Waits past the 50 ms insert delay set in the base class before looking for the template
        // placeholder.
        later(150);
        assertEquals(View.GONE, nativeInsert().getVisibility());
        assertNotNull(placeholder("Template ad"));
    }

    @Test
    public void tapOnTheInsertHidesItAndShowsABanner() {
        ads.showInsertAdOrFallback(false, 2);
        // A tap on the insert itself is expected to close it and bring the banner.
        tap(nativeInsert());
        assertEquals(View.GONE, nativeInsert().getVisibility());
        assertEquals(View.VISIBLE, nativeBanner().getVisibility());
    }

    @Test
    public void viewControlsSetWhatTheViewsRenderWith() {
        ads.setNativeBannerVisibility(View.INVISIBLE);
        ads.setNativeBannerState(View.GONE);
        ads.setAdType(AD_TYPE.NATIVE_BANNER_MINI);
        // Settings made before the show are expected to apply to it: render visibility, close
        // control and style.
        ads.showNativeBannerByMode("test", AD_TYPE.NATIVE_BANNER_MINI);
        assertEquals(View.INVISIBLE, nativeBanner().getVisibility());
        assertEquals(View.GONE, part(nativeBanner(), "native_ad_close").getVisibility());
        assertEquals("title", parts(nativeBanner()));
        ads.hideNativeBannerOnUi();
        assertEquals(View.GONE, nativeBanner().getVisibility());

        ads.setNativeInsertVisibility(View.INVISIBLE);
        ads.showInsertAdOrFallback(false, 0);
        idle();
        assertEquals(View.INVISIBLE, nativeInsert().getVisibility());
        String shown = title(nativeInsert());
        ads.setNativeInsertEnabled(true);
        ads.setNativeInsertVisibility(View.VISIBLE);
        // A refresh is expected to swap the insert's ad and apply the new settings;
        // refreshNativeInsert then hides it.
        ads.refreshNativeAds();
        idle();
        assertNotEquals(shown, title(nativeInsert()));
        assertEquals(View.GONE, part(nativeInsert(), "native_ad_image").getVisibility());
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
        ads.refreshNativeInsert();
        assertEquals(View.GONE, nativeInsert().getVisibility());
        assertTrue(ads.isAdEnabled());
    }
}
