/*
 * Game activity that creates the ad manager and forwards each lifecycle step to it.
 */
package idle.sushi.restaurant.high;

import android.app.Activity;
import android.os.Bundle;

import com.heygame.jni.HeyGameSdkManager;

import app.ads.MixedAdManager;

public class MainActivity extends Activity {
    public MixedAdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the manager is built, since the ad wrappers and AdControl read this
        // activity.
        HeyGameSdkManager.mActivity = this;
        adManager = new MixedAdManager();
        adManager.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.onResume();
    }

    @Override
    protected void onPause() {
        // On the way down the manager pauses, stops and is destroyed before the activity's own
        // step runs.
        adManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        adManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        adManager.destroy();
        super.onDestroy();
    }
}
