/*
 * Coordinates several ad formats and picks one at run time from the modes and timings in
 * AdControl: native banner and insert views filled from NativeAdLoader, template banner and insert
 * ads, a normal banner, two full-screen interstitials and a reward video. init builds the views
 * and loads the ads, creates the full-screen ads 500 ms later, and starts a Timer that reschedules
 * itself. Show requests go through mode switches (showAdByMode, showInsertByMode,
 * showNativeBannerByMode), are often delayed on a DelayThread, and reach the views through
 * runOnUiThread. The listener fields link the formats: when an insert closes or fails while
 * autoReload is true, a banner is shown again using the remembered adType.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.heygame.jni.CompletionHandler;
import com.heygame.jni.HeyGameSdkManager;
import com.shiny.base.BaseAdManager;
import com.shiny.config.AD_TYPE;
import com.shiny.config.SdkConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import game.nativead.listener.NativeAdDataListener;
import game.nativead.listener.NativeAdListener;
import game.nativead.view.NativeBannerView;
import game.nativead.view.NativeInsertView;
import game.sdk.callback.AdCloseCallback;
import game.sdk.log.SdkLogger;
import game.sdk.util.DelayThread;
import game.sdk.util.PrefsUtil;
import game.sdk.util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields here are read and written from the UI thread, from DelayThread threads and from the Timer
 * thread.
 */
public class MixedAdManager extends BaseAdManager {
    /**
     * Counts only the timer ticks on which timerInsert is enabled, so a disabled tick does not
     * move it toward the refreshEvery threshold.
     */
    private int tickCount = 0;
    /**
     * When true, insert close, skip and error callbacks bring a banner back. The show paths set
     * it, and pauseTemplateBanner, hideNativeBannerOnUi and stopAllAds clear it.
     */
    private boolean autoReload = true;
    /**
     * Holds the last item taken from NativeAdLoader, and both the banner path and the insert path
     * overwrite it. The UI runnables read this field when they run rather than a copy, so a later
     * nextAd call can replace the item before it is shown.
     */
    private NativeAdItem nativeAdItem;
    private NativeBannerView nativeBannerAd;
    private NativeInsertView nativeInsertAd;
    /**
     * Holds the native banner kind that listener callbacks pass to showNativeBannerByMode.
     * showNativeBannerAdView and setAdType set it, and it starts as NATIVE_BANNER.
     */
    private AD_TYPE adType = AD_TYPE.NATIVE_BANNER;
    private TemplateBannerAd templateBannerAd;
    private TemplateInsertAd templateInsertAd;
    private NormalBannerAd bannerAd;
    private FullScreenInsertAd insertAd;
    private FullScreenInsertAd insertVideoAd;
    private VideoAd videoAd;

    /**
     * Returns true at start and at every step after it. With start 10 and step 5, ticks 10, 15 and
     * 20 match, while 12 and 5 do not. The step must be non-zero because the modulo would throw
     * ArithmeticException.
     */
    private boolean isTimeToShow(int tick) {
        int startTick = AdControl.getInstance().periodicInsert.start;
        int interval = AdControl.getInstance().periodicInsert.step;
        return tick >= startTick && (tick - startTick) % interval == 0;
    }

    private void retryInsertAd() {
        // Retries the image insert, not the video insert, with a fixed retry count of 2.
        showInsertAdOrFallback(false, 2);
    }

    private void resumeTemplateBanner() {
        // autoReload is set before show so that later close callbacks can bring the banner back.
        // This runs on the UI thread through resetTemplateBannerOnUi.
        autoReload = true;
        templateBannerAd.show();
    }

    private void showTemplateInsertAdOnUi() {
        HeyGameSdkManager.mActivity.runOnUiThread(() -> showTemplateInsertAd());
    }

    private void showInsertAdInternalOnUi() {
        HeyGameSdkManager.mActivity.runOnUiThread(() -> showInsertAdInternal());
    }

    private void hideNativeInsertView() {
        if(nativeInsertAd != null)
        {
            // Nothing is posted when the view is already GONE, so there is no extra hide on the UI
            // thread.
            if(nativeInsertAd.visibility == View.GONE)
                return;
            HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeInsertAd.hide();
                }
            });
        }
    }

    private void resetShowTimer() {
        // Writes under the key TimeShowAd, the same key canShowAdNow reads. Dismissing a native or
        // normal banner, or closing the native banner view, calls this.
        PrefsUtil.getInstance(HeyGameSdkManager.mActivity).saveCurrentTime("TimeShowAd");
    }

    private void showNativeBigAdView() {
        autoReload = true;
        // autoReload is set before this check, so a refused show still leaves it true.
        if(!canShowAdNow())
            return;
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerAd.showBig(nativeAdItem);
            }
        });
    }
    private void showNativeBannerMiniView() {
        autoReload = true;
        if(!canShowAdNow())
            return;
        // The caller showNativeBannerAdView has already stored the same type. The big and plain
        // banner helpers leave adType as that caller set it.
        adType = AD_TYPE.NATIVE_BANNER_MINI;
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerAd.showBannerMini(nativeAdItem);
            }
        });
    }
    private void showNativeBannerTwoView() {
        autoReload = true;
        if(!canShowAdNow())
            return;
        adType = AD_TYPE.NATIVE_BANNER_TWO;
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerAd.showBannerTwo(nativeAdItem);
            }
        });
    }

    private void showNativeBannerView() {
        autoReload = true;
        if(!canShowAdNow())
            return;
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerAd.showBanner(nativeAdItem);
            }
        });
    }

    /**
     * Inflates the template banner container with no parent and anchors it bottom-centre at
     * wrap-content size. It loads right away, so it is loading before any show request arrives.
     */
    private void initTemplateBannerAd() {
        templateBannerAd = new TemplateBannerAd();
        templateBannerAd.init(SdkConfig.NATIVE_TEMPLATE_BANNER_AD_ID, templateBannerListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ViewGroup templateAdLayout = (ViewGroup) LayoutInflater.from(HeyGameSdkManager.mActivity)
                .inflate(ResourceUtil.getLayoutId(HeyGameSdkManager.mActivity, "native_template_banner_ad"), null);
        templateBannerAd.setContainer(templateAdLayout);
        templateBannerAd.setLayoutParams(layoutParams);
        templateBannerAd.load();
    }

    /**
     * Uses a full-screen MATCH_PARENT layout and loads on creation, like the template banner.
     * Every outcome in templateInsertListener reloads it.
     */
    private void initTemplateInsertAd() {
        templateInsertAd = new TemplateInsertAd();
        templateInsertAd.init(SdkConfig.NATIVE_TEMPLATE_INSERT_AD_ID, templateInsertListener);
        ViewGroup templateAdLayout = (ViewGroup) LayoutInflater.from(HeyGameSdkManager.mActivity)
                .inflate(ResourceUtil.getLayoutId(HeyGameSdkManager.mActivity, "native_template_insert_ad"), null);
        templateInsertAd.setContainer(templateAdLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        templateInsertAd.setLayoutParams(layoutParams);
        templateInsertAd.load();
    }

    /**
     * Loads the banner at init time. hideNormalBannerAd reloads it after each close.
     */
    private void initBannerAd() {
        bannerAd = new NormalBannerAd();
        bannerAd.setListener(bannerListener);
        bannerAd.load();
    }

    /**
     * When ads are enabled in AdControl, showing is always allowed. Otherwise the stored
     * TimeShowAd value decides: -1 allows it, and any other value must be at least 30. A missing
     * key reads as 0, which refuses, and a stored 29 also refuses.
     */
    private boolean canShowAdNow() {
        if(AdControl.adEnabled)
        {
            return true;
        }
        long timeShowAd = PrefsUtil.getInstance(HeyGameSdkManager.mActivity).getLong("TimeShowAd", 0);
        SdkLogger.log("timeShowAd:" + timeShowAd);
        if(timeShowAd == -1) {
            return true;
        }
        return timeShowAd >= 30;
    }

    /**
     * init calls this on a DelayThread 500 ms after the other ads are set up, so insertAd,
     * insertVideoAd and videoAd are null until it runs.
     */
    private void initFullScreenAds() {
        initInsertAd();
        initInsertVideoAd();
        initVideoAd();
    }

    private void showTemplateInsertAd() {
        templateInsertAd.show();
    }

    private void showInsertAdInternal() {
        // The null check covers calls made before initFullScreenAds has created insertAd; such
        // calls do nothing.
        if (insertAd != null) {
            insertAd.show(normalInsertListener);
        }
    }

    /**
     * The timer task calls this directly on the Timer thread. Both native views must already
     * exist, because neither is null-checked.
     */
    public void refreshNativeAds() {
        nativeBannerAd.refresh();
        nativeInsertAd.refresh();
    }

    public void startDelayedInsertAd() {
        // Both the global enable flag and insertTiming.shouldRetry must agree before a retry is
        // scheduled. The retry then waits insertTiming.delayMs on a DelayThread.
        if (AdControl.adEnabled && AdControl.getInstance().insertTiming.shouldRetry()) {
            new DelayThread(AdControl.getInstance().insertTiming.delayMs, () -> retryInsertAd()).start();
        }
    }

    public void resetTemplateBannerOnUi() {
        HeyGameSdkManager.mActivity.runOnUiThread(() -> resumeTemplateBanner());
    }

    /**
     * Shows the template insert after insertTiming.delayMs, through the UI thread.
     * showInsertAdOrFallback uses it when NativeAdLoader has no item, and the mode switches use it
     * for mode 2.
     */
    public void startDelayedBannerAd() {
        new DelayThread(AdControl.getInstance().insertTiming.delayMs, () -> showTemplateInsertAdOnUi()).start();
    }

    /**
     * Clears autoReload on the UI thread, then closes the template banner and immediately starts
     * loading another.
     */
    public void pauseTemplateBanner() {
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                autoReload = false;
                if (templateBannerAd != null) {
                    templateBannerAd.close();
                    templateBannerAd.load();
                }
            }
        });
    }

    /**
     * Every templateInsertListener outcome calls this. The template insert is closed and a new
     * load starts on the UI thread. There is no null check, so initTemplateInsertAd must have run.
     */
    public void reloadTemplateInsert() {
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                templateInsertAd.close();
                templateInsertAd.load();
            }
        });
    }

    /**
     * These three are public, but initFullScreenAds also calls them. Each call replaces the
     * previous instance without destroying it.
     */
    public void initInsertAd() {
        insertAd = new FullScreenInsertAd(SdkConfig.INSERT_AD_ID);
        insertAd.load();
    }

    public void initInsertVideoAd() {
        insertVideoAd = new FullScreenInsertAd(SdkConfig.INSERT_VIDEO_AD_ID);
        insertVideoAd.load();
    }
    /**
     * The reward-video listener calls this again after each close or error, so every showVideoAd
     * uses a freshly loaded VideoAd.
     */
    public void initVideoAd() {
        SdkLogger.log("initVideoAd");
        videoAd = new VideoAd();
        videoAd.load();
    }

    private void showNativeInsertAd(int retryCount) {
        showInsertAdOrFallback(false, retryCount);
    }

    private void showNativeInsertVideoAd(int retryCount) {
        showInsertAdOrFallback(true, retryCount);
    }

    /**
     * Returns true when value is an exact multiple of interval. interval must be non-zero.
     */
    private boolean isIntervalMatch(int value, int interval) {
        return (value % interval) == 0;
    }

    /**
     * On each run, when timerInsert is enabled, every refreshEvery-th counted tick refreshes the
     * native views and all other ticks request an insert. With refreshEvery 3, ticks 1 and 2
     * insert, tick 3 refreshes, and tick 6 refreshes again. A threshold of 0 means every tick
     * inserts.
     */
    private TimerTask createAdTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (AdControl.getInstance().timerInsert.isEnabled()) {
                    tickCount++;
                    int threshold = AdControl.getInstance().timerInsert.refreshEvery;
                    if (threshold != 0 && tickCount % threshold == 0) {
                        refreshNativeAds();
                    } else {
                        showInsertByMode("221", 0);
                    }
                }
                // The task reschedules itself whether or not timerInsert is enabled.
                // scheduleAdTimer creates a new Timer only while adEnabled is true, so the chain
                // ends on the first run that finds ads disabled.
                scheduleAdTimer(AdControl.getInstance().timerConfig.getIntervalSeconds() * 1000);
            }
        };
    }

    /**
     * The retry count is applied to the view before show, inside the same UI runnable. The call is
     * skipped when the insert view has not been created.
     */
    private void showNativeInsertOnUi(int retryCount) {
        if (nativeInsertAd != null) {
            HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeInsertAd.setRetryCount(retryCount);
                    nativeInsertAd.show(nativeAdItem);
                }
            });
        }
    }

    /**
     * The layout is inflated with no parent and zero padding. NativeBannerView receives
     * nativeBannerListener for its click, show, close and error events.
     */
    public void initNativeBannerAd(Activity activity) {
        ViewGroup bannerView = (ViewGroup) LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "native_banner_ad_1"), null);
        bannerView.setPadding(0, 0, 0, 0);
        nativeBannerAd = new NativeBannerView(activity, bannerView, AD_TYPE.NATIVE_BANNER, nativeBannerListener);
    }

    /**
     * Builds the insert view the same way, wiring nativeInsertListener, whose close and error
     * paths bring a banner back.
     */
    public void initNativeInsertAd(Activity activity) {
        ViewGroup insertView = (ViewGroup) LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "native_insert_ad_1"), null);
        insertView.setPadding(0, 0, 0, 0);
        nativeInsertAd = new NativeInsertView(activity, insertView, AD_TYPE.NATIVE_INSERT, nativeInsertListener);
    }

    /**
     * The int is passed straight to setLayoutMode. These setters do nothing before the native
     * views exist.
     */
    public void setNativeBannerVisibility(int visibility) {
        if (nativeBannerAd != null) {
            nativeBannerAd.setLayoutMode(visibility);
        }
    }

    public void setNativeInsertVisibility(int visibility) {
        if (nativeInsertAd != null) {
            nativeInsertAd.setDisplayMode(visibility);
        }
    }

    public boolean isAdEnabled() {
        return AdControl.adEnabled;
    }

    /**
     * After insertTiming.delayMs, runs the video variant of showInsertAdOrFallback. That work
     * happens on the DelayThread, and only the final show hops to the UI thread.
     */
    public void startInsertVideoTask(int retryCount) {
        new DelayThread(AdControl.getInstance().insertTiming.delayMs, () -> showNativeInsertVideoAd(retryCount)).start();
    }

    public void hideNativeBannerOnUi() {
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                autoReload = false;
                nativeBannerAd.hide();
            }
        });
    }

    /**
     * Applies periodicInsert's display mode to the insert view before the mode switch, so the ad
     * that appears uses that mode.
     */
    public void showPeriodicAdIfDue(int currentTime) {
        if (AdControl.adEnabled && isTimeToShow(currentTime)) {
            setNativeInsertVisibility(AdControl.getInstance().periodicInsert.displayMode);
            showAdByMode("211", 0);
        }
    }

    /**
     * Each call creates a new Timer for a single run. The delay is in milliseconds, as TimerTask
     * scheduling requires.
     */
    public void scheduleAdTimer(int delay) {
        if (AdControl.adEnabled) {
            new Timer().schedule(createAdTimerTask(), delay);
        }
    }

    /**
     * True selects video mode on the native insert view. showInsertAdOrFallback sets this before
     * each native insert.
     */
    public void setNativeInsertEnabled(boolean enabled) {
        if (nativeInsertAd != null) {
            nativeInsertAd.setVideoMode(enabled);
        }
    }

    /**
     * Nothing is shown immediately: this schedules the full-screen insert after
     * insertTiming.delayMs.
     */
    @Override
    public void showNormalInsertAd(String reason) {
        SdkLogger.log("showNormalInsertAd-" + reason);
        startTemplateRefresh(AdControl.getInstance().insertTiming.delayMs);
    }

    /**
     * recordShow runs even when no show was scheduled, so every call counts toward insertTiming,
     * whether refused or not.
     */
    public void showTemplateInsertDelayed(int retryCount) {
        if (AdControl.adEnabled && AdControl.getInstance().insertTiming.shouldShow()) {
            new DelayThread(AdControl.getInstance().insertTiming.delayMs, () -> showNativeInsertAd(retryCount)).start();
        }
        AdControl.getInstance().insertTiming.recordShow();
    }

    public void showTemplateInsert(int retryCount) {
        showTemplateInsertDelayed(retryCount);
    }

    /**
     * After the given delay, shows the full-screen insert with normalInsertListener on the UI
     * thread. Nothing happens if insertAd is still null.
     */
    public void startTemplateRefresh(int delay) {
        new DelayThread(delay, () -> showInsertAdInternalOnUi()).start();
    }

    /**
     * Clears autoReload here and again inside the posted hide runnables, so insert close callbacks
     * do not bring a banner back.
     */
    public void stopAllAds() {
        autoReload = false;
        hideNormalBannerAd("121");
        hideNativeBannerOnUi();
        pauseTemplateBanner();
    }

    public void setAdType(AD_TYPE type) {
        adType = type;
    }

    /**
     * A null mode counts as 1. Mode 1 shows the native video insert after a delay, mode 2 the
     * template insert, and mode 3 the full-screen insert. Other values do nothing. Unlike
     * showInsertByMode, mode 1 here skips the insertTiming.shouldShow check and uses video mode.
     */
    public void showAdByMode(String reason, int retryCount) {
        Integer mode = AdControl.getInstance().insertMode.getMode();
        if (mode == null) mode = 1;
        switch (mode) {
            case 1:
                startInsertVideoTask(retryCount);
                break;
            case 2:
                startDelayedBannerAd();
                break;
            case 3:
                showNormalInsertAd(reason);
                break;
            default:
                break;
        }
    }

    /**
     * normalInsertListener calls this when a full-screen insert appears, so the native views are
     * not left visible underneath it.
     */
    public void hideNativeAdViews() {
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerAd.setViewVisibility(View.GONE);
                nativeInsertAd.setViewVisibility(View.GONE);
            }
        });
    }

    /**
     * Only hides the native insert on the UI thread; it does not load a new item.
     */
    public void refreshNativeInsert() {
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeInsertAd.hide();
            }
        });
    }


    /**
     * The native views need the Activity argument, while the template and banner setup read
     * HeyGameSdkManager.mActivity. The full-screen ads are created 500 ms later, and the
     * self-rescheduling timer starts with its first interval.
     */
    @Override
    public void init(Activity activity) {
        super.init(activity);
        NativeAdLoader.getInstance().init(activity);
        initNativeBannerAd(activity);
        initNativeInsertAd(activity);
        initTemplateBannerAd();
        initTemplateInsertAd();
        initBannerAd();
        new DelayThread(500L, () -> initFullScreenAds()).start();
        scheduleAdTimer(AdControl.getInstance().timerConfig.getIntervalSeconds() * 1000);
    }

    @Override
    public void showSplashAd(String reason) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Each full-screen ad is null-checked because destroy may run before the delayed
     * initFullScreenAds has created them.
     */
    @Override
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (insertAd != null) {
            insertAd.destroy();
        }
        if (insertVideoAd != null) {
            insertVideoAd.destroy();
        }
        if (videoAd != null) {
            videoAd.destroy();
        }
        if (templateBannerAd != null) {
            templateBannerAd.destroy();
        }
        if (templateInsertAd != null) {
            templateInsertAd.destroy();
        }
    }

    /**
     * autoReload is set only after the canShowAdNow check passes, unlike the native show helpers,
     * which set it before.
     */
    @Override
    public void showNormalBannerAd(String reason) {
        SdkLogger.log("showNormalBannerAd--" + reason);
        if(!canShowAdNow()) {
            return;
        }
        autoReload = true;
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.show();
            }
        });
    }

    /**
     * Closes the banner and immediately reloads it. The banner listener's dismiss and click
     * handlers and stopAllAds all use this.
     */
    @Override
    public void hideNormalBannerAd(String reason) {
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.close();
                bannerAd.load();
            }
        });
    }

    /**
     * adType is updated even when the method returns early because the native insert is showing. A
     * banner never takes a native item while the insert is visible. With no item available it
     * falls back to the normal banner, and each helper below checks canShowAdNow again.
     */
    public void showNativeBannerAdView(AD_TYPE aType) {
        SdkLogger.log("showNativeBannerAdView--" + aType);
        autoReload = true;
        adType = aType;
        if(nativeInsertAd.visibility == View.VISIBLE)
            return;
        nativeAdItem = NativeAdLoader.getInstance().nextAd();
        if(nativeAdItem != null) {
            SdkLogger.log("showNativeAdView1--" + aType);
            nativeAdItem.setListener(nativeBannerItemListener);
            // Types not listed here show nothing, but nativeAdItem has already been taken from the
            // loader.
            switch (aType)
            {
                case NATIVE_BIG:
                    showNativeBigAdView();
                    break;
                case NATIVE_BANNER:
                    showNativeBannerView();
                    break;
                case NATIVE_BANNER_TWO:
                    showNativeBannerTwoView();
                    break;
                case NATIVE_BANNER_MINI:
                    showNativeBannerMiniView();
                    break;
            }
        }else {
            showNormalBannerAd("105");
        }
    }

    @Override
    public void showVideoAd(String reason, CompletionHandler<Integer> completionHandler) {
        // Stored in the static BaseAdManager field, so a later call replaces the handler of an
        // earlier one. videoAd must already exist, which happens only after initFullScreenAds.
        BaseAdManager.videoCallback = completionHandler;
        HeyGameSdkManager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkLogger.log("showVideoAd");
                videoAd.show(videoListener);
            }
        });
    }

    public void setNativeBannerState(int state) {
        if (nativeBannerAd != null) {
            nativeBannerAd.setState(state);
        }
    }

    /**
     * A null mode counts as 1. Mode 1 shows a native banner when ads are enabled and a normal
     * banner otherwise. Mode 2 shows the template banner, and mode 3 the normal banner. Other
     * values do nothing.
     */
    public void showNativeBannerByMode(String reason, AD_TYPE adType) {
        Integer mode = AdControl.getInstance().bannerMode.getMode();
        if (mode == null) mode = 1;
        switch (mode) {
            case 1:
                if(AdControl.adEnabled)
                    showNativeBannerAdView(adType);
                else
                    showNormalBannerAd(reason);
                break;
            case 2:
                resetTemplateBannerOnUi();
                break;
            case 3:
                showNormalBannerAd(reason);
                break;
            default:
                break;
        }
    }

    /**
     * Same mode table as showAdByMode, except that mode 1 goes through showTemplateInsert. That
     * path checks insertTiming, records the show, and uses the image (non-video) insert.
     */
    public void showInsertByMode(String reason, int retryCount) {
        Integer mode = AdControl.getInstance().insertMode.getMode();
        if (mode == null) mode = 1;
        switch (mode) {
            case 1:
                showTemplateInsert(retryCount);
                break;
            case 2:
                startDelayedBannerAd();
                break;
            case 3:
                showNormalInsertAd(reason);
                break;
            default:
                break;
        }
    }

    /**
     * The first stage covers times from stageOneStart up to, but not including, stageTwoStart; the
     * second covers everything from stageTwoStart on. With a stage one start of 60 and step of 30,
     * and a stage two start of 300 and step of 20, time 90 matches stage one (retry 3), 100 does
     * not, and 320 matches stage two (retry 2). Times below stageOneStart show nothing.
     */
    public void showPeriodicInsertAd(int currentTime) {
        if (AdControl.adEnabled) {
            int stageOneStart = AdControl.getInstance().stageOneInsert.start;
            int stageOneStep = AdControl.getInstance().stageOneInsert.step;
            int stageTwoStart = AdControl.getInstance().stageTwoInsert.start;
            int stageTwoStep = AdControl.getInstance().stageTwoInsert.step;
            if (currentTime >= stageOneStart && currentTime < stageTwoStart) {
                if (isIntervalMatch(currentTime - stageOneStart, stageOneStep)) {
                    setNativeInsertVisibility(AdControl.getInstance().stageOneInsert.displayMode);
                    showAdByMode("213", 3);
                }
            } else if (currentTime >= stageTwoStart) {
                if (isIntervalMatch(currentTime - stageTwoStart, stageTwoStep)) {
                    setNativeInsertVisibility(AdControl.getInstance().stageTwoInsert.displayMode);
                    showAdByMode("214", 2);
                }
            }
        }
    }

    /**
     * The insert view's mode is set before an item is taken. The item's listener makes onAdReady
     * render into the insert view. When the loader is empty, the template insert is used after a
     * delay.
     */
    public void showInsertAdOrFallback(boolean showVideo, int retryCount) {
        setNativeInsertEnabled(showVideo);
        nativeAdItem = NativeAdLoader.getInstance().nextAd();
        if (nativeAdItem != null) {
            nativeAdItem.setListener(nativeInsertItemListener);
            showNativeInsertOnUi(retryCount);
        } else {
            startDelayedBannerAd();
        }
    }

    /**
     * A null view is ignored.
     */
    public void addLayoutView(FrameLayout view, ViewGroup.LayoutParams layoutParams) {
        if (view != null) {
            this.addView(view, layoutParams);
        }
    }

    /**
     * The callback's onClose runs when the full-screen video insert closes, when it fails to
     * render, or at once when insertVideoAd has not been created yet. It does not run on skip or
     * completion alone.
     */
    public void showAdAfterDelay(int delay, AdCloseCallback callback) {
        new DelayThread(delay, () -> showAdOnUi(callback)).start();
    }

    private void showAdOnUi(AdCloseCallback callback) {
        HeyGameSdkManager.mActivity.runOnUiThread(() -> showInsertAdWithCallback(callback));
    }

    private void showInsertAdWithCallback(AdCloseCallback callback) {
        if (insertVideoAd != null) {
            insertVideoAd.show(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    SdkLogger.log("onAdShown");
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    SdkLogger.log("onAdClicked");
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    SdkLogger.log("onAdVideoSkipped");
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    SdkLogger.log("onAdClosed");
                    callback.onClose();
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    SdkLogger.log("onAdVideoComplete");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMsg) {
                    SdkLogger.log("onAdRenderFail");
                    callback.onClose();
                }
            });
        } else {
            callback.onClose();
        }
    }


    //原生广告相关事件---------------------------------------------------------------------------------------------------------------------------
    private final NativeAdListener nativeBannerListener = new NativeAdListener() {
        // Clicking the native banner replaces it with a new native banner of the current adType.
        @Override
        public void onClick() {
            SdkLogger.log("nativeBannerAd onClick");
            showNativeBannerAdView(adType);
        }

        @Override
        public void onShow() {
            SdkLogger.log("nativeBannerAd onShow");
        }

        // Closing the native banner records the time under TimeShowAd, which canShowAdNow reads.
        @Override
        public void onClose() {
            SdkLogger.log("nativeBannerAd onClose");
            resetShowTimer();
        }

        @Override
        public void onError(int code, String msg) {
            SdkLogger.log("nativeBannerAd onError==ret:" + code + ",msg:" + msg);
        }
    };

    /**
     * Close and error handle the insert the same way: while autoReload is true, a banner of the
     * remembered adType comes back through the banner mode switch.
     */
    private final NativeAdListener nativeInsertListener = new NativeAdListener() {
        @Override
        public void onClick() {
            SdkLogger.log("nativeInsertAd onClick");
        }

        @Override
        public void onShow() {
            SdkLogger.log("nativeInsertAd onShow");
        }

        @Override
        public void onClose() {
            SdkLogger.log("nativeInsertAd onClose");
            if(autoReload)
            {
                showNativeBannerByMode("123",adType);
            }
        }

        @Override
        public void onError(int code, String msg) {
            SdkLogger.log("nativeInsertAd onError==ret:" + code + ",msg:" + msg);
            if(autoReload)
            {
                showNativeBannerByMode("123",adType);
            }
        }
    };

    /**
     * Attached to each item showNativeBannerAdView takes. Once the item's data is ready it renders
     * into the banner view, which has already been given the item.
     */
    private final NativeAdDataListener nativeBannerItemListener = new NativeAdDataListener() {
        @Override
        public void onAdReady() {
            nativeBannerAd.renderAd();
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }
    };
    /**
     * Attached to each item showInsertAdOrFallback takes, so readiness renders into the insert
     * view instead of the banner.
     */
    private final NativeAdDataListener nativeInsertItemListener = new NativeAdDataListener() {
        @Override
        public void onAdReady() {
            nativeInsertAd.renderAd();
        }

        // A click hides the insert, if it is visible, and then brings a banner back while
        // autoReload is true.
        @Override
        public void onAdClick() {
            SdkLogger.log("iInsertNativeAdListener-onNativeAdClick");
            hideNativeInsertView();
            if(autoReload)
            {
                showNativeBannerByMode("123",adType);
            }
        }

        @Override
        public void onAdClose() {
        }
    };

    //原生广告相关事件---------------------------------------------------------------------------------------------------------------------------


    //Template 广告相关事件---------------------------------------------------------------------------------------------------------------------------
    private final MMTemplateAd.TemplateAdInteractionListener templateBannerListener = new MMTemplateAd.TemplateAdInteractionListener() {

        @Override
        public void onAdLoaded() {
            SdkLogger.log("mNativeTemplateBannerAd-onAdLoaded");
        }

        @Override
        public void onAdShow() {
            SdkLogger.log("mNativeTemplateBannerAd-onAdShow");
            // The showing flag is set here and cleared in onAdDismissed, so it reflects the shown
            // state the SDK reports.
            templateBannerAd.showing = true;
        }

        @Override
        public void onAdClicked() {
            // The clicked template banner is closed and reloaded, and a banner is then requested
            // through the mode switch.
            SdkLogger.log("mNativeTemplateBannerAd-onAdClicked");
            pauseTemplateBanner();
            showNativeBannerByMode("122",adType);
        }

        @Override
        public void onAdDismissed() {
            SdkLogger.log("mNativeTemplateBannerAd-onAdDismissed");
            // A dismissed template banner is reloaded and marked not showing, and the time is
            // recorded for canShowAdNow.
            pauseTemplateBanner();
            templateBannerAd.showing = false;
            resetShowTimer();
        }

        @Override
        public void onError(MMAdError mmAdError) {
            SdkLogger.log("mNativeTemplateBannerAd-onError");
            // Errors and render failures only close and reload, without asking for another banner.
            pauseTemplateBanner();
        }

        @Override
        public void onAdRenderFailed() {
            SdkLogger.log("mNativeTemplateBannerAd-onAdRenderFailed");
            pauseTemplateBanner();
        }
    };
    /**
     * Every outcome except load and show closes and reloads the template insert. Only dismissal
     * also brings a banner back.
     */
    private final MMTemplateAd.TemplateAdInteractionListener templateInsertListener = new MMTemplateAd.TemplateAdInteractionListener() {

        @Override
        public void onAdLoaded() {
            SdkLogger.log("mNativeTemplateInsertAd-onAdLoaded");
        }

        @Override
        public void onAdShow() {
            SdkLogger.log("mNativeTemplateInsertAd-onAdShow");
        }

        @Override
        public void onAdClicked() {
            SdkLogger.log("mNativeTemplateInsertAd-onAdClicked");
            reloadTemplateInsert();
        }

        @Override
        public void onAdDismissed() {
            SdkLogger.log("mNativeTemplateInsertAd-onAdDismissed");
            reloadTemplateInsert();
            if(autoReload)
            {
                showNativeBannerByMode("122",adType);
            }
        }

        @Override
        public void onError(MMAdError mmAdError) {
            SdkLogger.log("mNativeTemplateInsertAd-onError");
            reloadTemplateInsert();
        }

        @Override
        public void onAdRenderFailed() {
            SdkLogger.log("mNativeTemplateInsertAd-onAdRenderFailed");
            reloadTemplateInsert();
        }
    };

    //Template 广告相关事件---------------------------------------------------------------------------------------------------------------------------


    /**
     * Banner 广告相关事件---------------------------------------------------------------------------------------------------------------------------
     */
    private MMBannerAd.AdBannerActionListener bannerListener = new MMBannerAd.AdBannerActionListener() {
        @Override
        public void onAdShow() {
            // Showing the normal banner only logs.
            SdkLogger.log("BannerAd-onAdShow");
        }

        @Override
        public void onAdDismissed() {
            SdkLogger.log("BannerAd-onAdDismiss");
            // Dismissal closes and reloads the banner and records the time under TimeShowAd. A
            // click closes and reloads it without recording the time.
            hideNormalBannerAd("102");
            resetShowTimer();
        }

        @Override
        public void onAdClicked() {
            SdkLogger.log("BannerAd-onAdClick");
            hideNormalBannerAd("102");
        }

        @Override
        public void onAdRenderFail(int errorCode, String errorMsg) {
            SdkLogger.log("BannerAd-onRenderFail errorCode " + errorCode + " errorMsg " + errorMsg);
        }
    };

    /*
     * 全屏插页广告相关事件---------------------------------------------------------------------------------------------------------------------------
     * */
    private MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener normalInsertListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
        @Override
        public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
            // When the full-screen insert appears, both native views are set to GONE.
            SdkLogger.log("normalInsertAd-onAdShown");
            hideNativeAdViews();
        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
            SdkLogger.log("normalInsertAd-onAdClicked");
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
            // A skip, a close or a render failure each bring a banner back while autoReload is
            // true, with the same reason code.
            SdkLogger.log("normalInsertAd-onAdVideoSkipped");
            if(autoReload) {
                showNativeBannerByMode("111",adType);
            }
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
            SdkLogger.log("normalInsertAd-onAdClosed");
            if(autoReload) {
                showNativeBannerByMode("111",adType);
            }
        }

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
            SdkLogger.log("normalInsertAd-onAdVideoComplete");
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenInterstitialAd, int errorCode, String errorMsg) {
            SdkLogger.log("normalInsertAd-onAdRenderFail");
            if(autoReload) {
                showNativeBannerByMode("111",adType);
            }
        }
    };
    /*
     * 激励广告相关事件---------------------------------------------------------------------------------------------------------------------------
     * */
    private MMRewardVideoAd.RewardVideoAdInteractionListener videoListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            // Showing, clicks, completion and skips only log. Reward and failure are passed to the
            // BaseAdManager hooks.
            SdkLogger.log("video-onAdPresent");
        }

        @Override
        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            SdkLogger.log("video-onAdClicked");
        }

        @Override
        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            SdkLogger.log("video-onAdClosed");
            // Closing replaces videoAd with a new, loading instance, so the next showVideoAd shows
            // a fresh ad.
            initVideoAd();
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            SdkLogger.log("video-onVideoComplete");
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
            SdkLogger.log("video-onAdVideoSkipped");
        }

        @Override
        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
            // The failure is reported through onVideoFailed before the new instance is created.
            SdkLogger.log("video-onAdFailed");
            onVideoFailed();
            initVideoAd();
        }

        @Override
        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
            SdkLogger.log("video-onReward");
            // The reward is reported through the BaseAdManager hook onVideoReward. Closing comes
            // as a separate callback.
            onVideoReward();
        }
    };
}
