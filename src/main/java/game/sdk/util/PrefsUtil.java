/*
 * Reads and writes timestamps in the private "game_sdk" preferences. Each getInstance call builds
 * a new wrapper.
 */
package game.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    private final SharedPreferences prefs;

    private PrefsUtil(Context context) {
        prefs = context.getSharedPreferences("game_sdk", Context.MODE_PRIVATE);
    }

    public static PrefsUtil getInstance(Context context) {
        return new PrefsUtil(context);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * Stores wall-clock milliseconds. apply writes to disk asynchronously, but later reads in this
     * process already see the value.
     */
    public void saveCurrentTime(String key) {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
