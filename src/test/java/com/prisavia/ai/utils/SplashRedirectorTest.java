/*
 * Checks when SplashRedirector shows the splash again: over an ordinary screen, not over the
 * splash itself or the WeChat pay entry screen, and not just once after a skip is marked.
 */
package com.prisavia.ai.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prisavia.ai.module.main.MainActivity;
import com.prisavia.ai.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import plus.pay.wxpay.WXPayEntryActivity;

/** When the splash comes back over the app on its return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class SplashRedirectorTest {

    @Test
    public void splashReturnsOverScreensButNotOverExemptOnesOrAfterASkip() {
        // skipNextSplash is static, so it is reset first to keep state from other tests out of
        // this one.
        SplashRedirector.skipNextSplash = false;
        assertTrue(SplashRedirector.shouldShowSplash(MainActivity.class));
        assertFalse(SplashRedirector.shouldShowSplash(SplashActivity.class));
        assertFalse(SplashRedirector.shouldShowSplash(WXPayEntryActivity.class));

        SplashRedirector.markSkipNextSplash();
        // A marked skip covers exactly one check. The next call shows the splash again, so the
        // check itself consumes the flag.
        assertFalse(SplashRedirector.shouldShowSplash(MainActivity.class));
        assertTrue(SplashRedirector.shouldShowSplash(MainActivity.class));
    }
}
