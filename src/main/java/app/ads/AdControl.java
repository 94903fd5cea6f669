/*
 * Loads the ad configuration from the app's assets into one shared object, and each nested type
 * parses one JSON section. getInstance parses the file on its first call, under a lock, and caches
 * the result. It reads HeyGameSdkManager.mActivity, so that must be set before the first call. The
 * constructor also writes the static adEnabled flag. A missing required key or an unreadable file
 * reaches the caller as an IllegalStateException.
 */
package app.ads;

import com.heygame.jni.HeyGameSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The ad settings, read once from assets/ad_control.json.
 */
public class AdControl {
    /**
     * Static and written by the constructor, so it takes the value from whichever instance was
     * parsed last.
     */
    public static boolean adEnabled;
    static AdControl instance;

    public Mode insertMode;
    public Mode bannerMode;
    public Schedule periodicInsert;
    public Schedule stageOneInsert;
    public Schedule stageTwoInsert;
    public InsertTiming insertTiming;
    public TimerInsert timerInsert;
    public TimerConfig timerConfig;

    public static synchronized AdControl getInstance() {
        if (instance == null) {
            try (InputStream in = HeyGameSdkManager.mActivity.getAssets().open("ad_control.json")) {
                // The \\A delimiter makes next() return the whole stream as one token, so the JSON
                // parser sees the entire file.
                instance = new AdControl(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("ad_control.json", e);
            }
        }
        return instance;
    }

    private AdControl(JSONObject json) throws JSONException {
        // This runs before the sections are parsed, so a missing section further down still leaves
        // adEnabled updated while getInstance throws.
        adEnabled = json.getBoolean("adEnabled");
        insertMode = new Mode(json, "insertMode");
        bannerMode = new Mode(json, "bannerMode");
        periodicInsert = new Schedule(json.getJSONObject("periodicInsert"));
        stageOneInsert = new Schedule(json.getJSONObject("stageOneInsert"));
        stageTwoInsert = new Schedule(json.getJSONObject("stageTwoInsert"));
        insertTiming = new InsertTiming(json.getJSONObject("insertTiming"));
        timerInsert = new TimerInsert(json.getJSONObject("timerInsert"));
        timerConfig = new TimerConfig(json.getJSONObject("timerConfig"));
    }

    public static class Mode {
        Integer mode;

        Mode(JSONObject json, String key) throws JSONException {
            // Null when the key is absent. Every other section is required, and a missing key
            // there makes getInt or getJSONObject throw JSONException.
            mode = json.has(key) ? json.getInt(key) : null;
        }

        public Integer getMode() {
            return mode;
        }
    }

    /**
     * Ticks from start on, every step ticks, with the native insert's display mode.
     */
    public static class Schedule {
        public int start;
        public int step;
        public int displayMode;

        Schedule(JSONObject json) throws JSONException {
            start = json.getInt("start");
            step = json.getInt("step");
            displayMode = json.getInt("displayMode");
        }
    }

    public static class InsertTiming {
        public int delayMs;
        int showEvery;
        boolean retry;
        /**
         * Counts recordShow calls. It starts at 0 and is not read from the JSON.
         */
        private int attempts;

        InsertTiming(JSONObject json) throws JSONException {
            delayMs = json.getInt("delayMs");
            showEvery = json.getInt("showEvery");
            retry = json.getBoolean("retry");
        }

        public synchronized void recordShow() {
            attempts++;
        }

        /**
         * True on every showEvery-th attempt, counted before this one is recorded.
         */
        public synchronized boolean shouldShow() {
            // Example with showEvery 3: attempts 0 gives true, 1 and 2 give false, and 3 gives
            // true again. A showEvery of 0 throws ArithmeticException.
            return attempts % showEvery == 0;
        }

        public boolean shouldRetry() {
            return retry;
        }
    }

    public static class TimerInsert {
        boolean enabled;
        public int refreshEvery;

        TimerInsert(JSONObject json) throws JSONException {
            enabled = json.getBoolean("enabled");
            refreshEvery = json.getInt("refreshEvery");
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class TimerConfig {
        int intervalSeconds;

        TimerConfig(JSONObject json) throws JSONException {
            intervalSeconds = json.getInt("intervalSeconds");
        }

        public int getIntervalSeconds() {
            return intervalSeconds;
        }
    }
}
