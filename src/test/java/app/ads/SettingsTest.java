/*
 * Checks how the AdControl settings pick and time the ads. bannerMode and insertMode choose which
 * kind of ad shows; insertTiming, periodicInsert, stageOneInsert and timerInsert decide when. Each
 * test writes these fields directly, on AdControl.getInstance() or the static adEnabled, before it
 * calls ads. It then reads the native insert's visibility, whether the insert's media holds a
 * video, or which stub placeholders are on screen.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.shiny.config.AD_TYPE;

import org.junit.Test;

public class SettingsTest extends AdTestBase {

    /**
     * Counts a video as present when the native insert's native_ad_media group holds exactly two
     * children.
     */
    private boolean insertHasVideo() {
        return ((ViewGroup) part(nativeInsert(), "native_ad_media")).getChildCount() == 2;
    }

    @Test
    public void bannerByModeShowsTheBannerTheModeNames() {
        // With the mode the test starts with, the native banner shows; mode 2 gives the template
        // banner, and mode 3 gives the normal banner.
        ads.showNativeBannerByMode("test", AD_TYPE.NATIVE_BANNER);
        assertEquals(View.VISIBLE, nativeBanner().getVisibility());

        AdControl.getInstance().bannerMode.mode = 2;
        ads.showNativeBannerByMode("test", AD_TYPE.NATIVE_BANNER);
        assertNotNull(placeholder("Template ad"));

        AdControl.getInstance().bannerMode.mode = 3;
        ads.showNativeBannerByMode("test", AD_TYPE.NATIVE_BANNER);
        assertNotNull(placeholder("Banner ad"));
    }

    @Test
    public void bannerModeOneWithAdsOffShowsTheNormalBanner() {
        // Closing a banner first stores a close time. With ads then off, mode one falls back to
        // the normal banner and leaves the native banner GONE.
        ads.showNormalBannerAd("test");
        closePlaceholder("Banner ad");
        AdControl.adEnabled = false;
        ads.showNativeBannerByMode("test", AD_TYPE.NATIVE_BANNER);
        assertNotNull(placeholder("Banner ad"));
        assertEquals(View.GONE, nativeBanner().getVisibility());
    }

    @Test
    public void missingModesActAsOne() throws InterruptedException {
        // Null banner and insert modes still give the native banner and the native insert.
        AdControl.getInstance().bannerMode.mode = null;
        AdControl.getInstance().insertMode.mode = null;
        ads.showNativeBannerByMode("test", AD_TYPE.NATIVE_BANNER);
        assertEquals(View.VISIBLE, nativeBanner().getVisibility());
        ads.showInsertByMode("test", 0);
        later(150);
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
    }

    @Test
    public void insertByModeShowsTheInsertTheModeNames() throws InterruptedException {
        loadAll();
        // In the default insert mode, after loadAll, the native insert shows with a video in its
        // media.
        ads.showAdByMode("test", 0);
        later(150);
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
        assertEquals(true, insertHasVideo());

        // Mode 2 draws the template ad and mode 3 the full-screen insert, and both placeholders
        // are checked together after the wait.
        AdControl.getInstance().insertMode.mode = 2;
        ads.showInsertByMode("test", 0);
        AdControl.getInstance().insertMode.mode = 3;
        ads.showAdByMode("test", 0);
        later(150);
        assertNotNull(placeholder("Template ad"));
        assertNotNull(placeholder("Insert ad"));
    }

    @Test
    public void insertTimingCountsSkippedAttemptsToo() throws InterruptedException {
        // Attempt one shows the native insert, attempt two is skipped and attempt three shows
        // again; hideNativeAdViews between the attempts resets the insert to GONE, so a skipped
        // attempt reads as GONE.
        ads.showInsertByMode("test", 0);
        later(150);
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
        ads.hideNativeAdViews();
        ads.showInsertByMode("test", 0);
        later(150);
        assertEquals(View.GONE, nativeInsert().getVisibility());
        // The skipped attempt counts: this one is the next of every two that shows.
        ads.showInsertByMode("test", 0);
        later(150);
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
    }

    @Test
    public void periodicInsertShowsOnItsTicksInItsDisplayMode() throws InterruptedException {
        // Tick 75 shows nothing, while tick 90 shows the native insert with a video, in
        // periodicInsert's displayMode of INVISIBLE instead of VISIBLE.
        AdControl.getInstance().periodicInsert.displayMode = View.INVISIBLE;
        ads.showPeriodicAdIfDue(75);
        later(150);
        assertEquals(View.GONE, nativeInsert().getVisibility());
        ads.showPeriodicAdIfDue(90);
        later(150);
        assertEquals(View.INVISIBLE, nativeInsert().getVisibility());
        assertEquals(true, insertHasVideo());
    }

    @Test
    public void periodicStagesApplyTheirOwnStepsFromTheirStart() throws InterruptedException {
        AdControl.getInstance().stageOneInsert.displayMode = View.INVISIBLE;
        // Tick 270 falls in stage one and takes that stage's INVISIBLE display mode.
        ads.showPeriodicInsertAd(270);
        later(150);
        assertEquals(View.INVISIBLE, nativeInsert().getVisibility());
        ads.hideNativeAdViews();
        // 330 is on stage one's step but not on stage two's, which applies from 300 on.
        ads.showPeriodicInsertAd(330);
        later(150);
        assertEquals(View.GONE, nativeInsert().getVisibility());
        // Tick 300 is stage two's start and shows the insert VISIBLE.
        ads.showPeriodicInsertAd(300);
        later(150);
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
    }

    @Test
    public void adTimerShowsAnInsertAndRefreshesOnEveryRefreshEveryThTick() throws InterruptedException {
        loadAll();
        // With the timer on and insert mode 3, one timer run puts up the full-screen insert.
        AdControl.getInstance().timerInsert.enabled = true;
        AdControl.getInstance().insertMode.mode = 3;
        ads.scheduleAdTimer(10);
        later(150);
        assertNotNull(placeholder("Insert ad"));

        closePlaceholder("Insert ad");
        // The stub names each native ad load with the next number, so a changed title proves that
        // the refresh run loaded a new native banner; with refreshEvery at 2, that run shows no
        // insert.
        String shown = title(nativeBanner());
        AdControl.getInstance().timerInsert.refreshEvery = 2;
        ads.scheduleAdTimer(10);
        later(150);
        assertNotEquals(shown, title(nativeBanner()));
        assertNull(placeholder("Insert ad"));
    }

    @Test
    public void adsOffShowNoPeriodicInsertAndScheduleNoTimer() throws InterruptedException {
        loadAll();
        // With ads off, the periodic calls and the timer show no native or full-screen insert,
        // even with the timer enabled and insert mode 3.
        AdControl.adEnabled = false;
        AdControl.getInstance().timerInsert.enabled = true;
        AdControl.getInstance().insertMode.mode = 3;
        ads.showPeriodicAdIfDue(60);
        ads.showPeriodicInsertAd(60);
        ads.scheduleAdTimer(10);
        later(150);
        assertEquals(View.GONE, nativeInsert().getVisibility());
        assertNull(placeholder("Insert ad"));
    }

    @Test
    public void retryInsertShowsAnImageInsertAfterTheDelay() throws InterruptedException {
        // The retry path shows the native insert with its image part visible.
        ads.startDelayedInsertAd();
        later(150);
        assertEquals(View.VISIBLE, nativeInsert().getVisibility());
        assertEquals(View.VISIBLE, part(nativeInsert(), "native_ad_image").getVisibility());
    }

    @Test
    public void retryInsertWaitsForItsSwitch() throws InterruptedException {
        // With insertTiming.retry false, the delayed insert never shows.
        AdControl.getInstance().insertTiming.retry = false;
        ads.startDelayedInsertAd();
        later(150);
        assertEquals(View.GONE, nativeInsert().getVisibility());
    }
}
