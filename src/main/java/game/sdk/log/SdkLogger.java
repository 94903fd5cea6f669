/*
 * Writes info messages to Android's log under one fixed tag.
 */
package game.sdk.log;

import android.util.Log;

public class SdkLogger {
    private static final String TAG = "SdkLogger";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
