package idle.sushi.restaurant.high;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity under Robolectric and prints the app's log:
 * mvn -q test -Dtest=RunMainActivity
 */
@RunWith(RobolectricTestRunner.class)
public class RunMainActivity {

    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The full-screen insert, insert video and reward video are created 500 ms after init.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }
}
