/*
 * Checks that a return to the foreground reopens the splash: with the startup provider running, a
 * video screen is set up, stopped until the app counts as background, then resumed, and the
 * activity it starts for a result must be the splash with SplashRedirector's request code.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisavia.ai.module.splash.SplashActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.utils.SplashRedirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The hot start: back in the foreground, the app shows its splash again, through the host's startup provider. */
@RunWith(RobolectricTestRunner.class)
public class HotStartTest {

    @Test
    public void theSplashComesBackWhenTheAppReturnsToTheForeground() {
        Launch.startProviders();
        ActivityController<MyVideoActivity> screen = Robolectric.buildActivity(MyVideoActivity.class).setup();
        // Empties the queue of activities started during setup, so the read after the resume sees
        // only what the resume started.
        shadowOf(screen.get()).getNextStartedActivityForResult();

        screen.pause().stop();
        // One second of main-looper time lets ProcessLifecycleOwner's delayed stop dispatch run
        // before the background check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SplashRedirector.isAppBackground());

        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult splash = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(SplashRedirector.splashRequestCode, splash.requestCode);
    }
}
