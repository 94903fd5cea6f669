/*
 * Holds the activity that ad wrappers build SDK objects with.
 */
package com.heygame.jni;

import android.app.Activity;

public class HeyGameSdkManager {
    public static Activity mActivity;
}
