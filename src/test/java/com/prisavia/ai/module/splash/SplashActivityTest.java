/*
 * Checks the app's start: SDKs start only after consent is stored, a first launch with consent
 * shows the guide and leaves for the main and member screens from its last page, and a later
 * launch goes straight to the main screen. launch runs the splash activity through setup and then
 * drains the main looper, so work it posted, such as starting the next screen, has happened before
 * the assertions. Each test points the base URL at its own local server and clears it afterwards.
 */
package com.prisavia.ai.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prisavia.ai.Application;
import com.prisavia.ai.module.main.MainActivity;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.module.splash.guide.GuideFragment;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import config.AppConfig;
import stubserver.StubServer;

/** The start: consent, the guide on a first launch, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        app.config.AppInfo.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        app.config.AppInfo.setBaseUrl(null);
        server.stop();
    }

    private static ActivityController<SplashActivity> launch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs tasks posted to the main looper during setup; without this, navigation posted there
        // would not yet be recorded as a started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void sdksStartOnlyAfterConsent() {
        // The engine is cleared first so an earlier initialisation cannot make the null check
        // below pass or fail.
        TurboSdk.engine = null;
        // Running onCreate again without stored consent must leave the engine unset.
        Application.getInstance().onCreate();
        assertFalse(AppConfig.isAgreed());
        assertNull(TurboSdk.engine);

        AppConfig.setAgreed(true);
        // initSdk is called explicitly once consent is stored; afterwards the engine, its
        // component and the third-party permission flag are all set.
        Application.getInstance().initSdk();

        assertNotNull(TurboSdk.engine);
        assertNotNull(TurboSdk.component);
        assertTrue(Tencent.isPermissionGranted());
    }

    @Test
    public void firstLaunchShowsTheGuideAndItsLastPageOpensMainAndMember() {
        AppConfig.setAgreed(true);
        SplashActivity splash = launch().get();

        assertNotNull(splash.viewPager);
        // Four guide pages; the loop calls goOn on the first three, checking before each that the
        // pager shows that page's index.
        assertEquals(4, splash.guideList.size());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, splash.viewPager.getCurrentItem());
            ((GuideFragment) splash.getSupportFragmentManager().findFragmentByTag("f" + page)).goOn();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, splash.viewPager.getCurrentItem());
        ((GuideFragment) splash.getSupportFragmentManager().findFragmentByTag("f3")).goOn();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(splash);
        Intent member = null;
        boolean mainStarted = false;
        // Drains every started intent, because both the main and the member screen are expected
        // and their order is not assumed; member keeps the member intent found.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            mainStarted |= MainActivity.class.getName().equals(started.getComponent().getClassName());
            if (MemberActivity.class.getName().equals(started.getComponent().getClassName())) {
                member = started;
            }
        }
        assertTrue(mainStarted);
        assertNotNull(member);
        // The extra under the empty key is read with default 0, so a missing extra fails as 0
        // rather than 1006.
        assertEquals(1006, member.getIntExtra("", 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToMain() {
        AppConfig.setAgreed(true);
        // Storing false under the first-launch key makes the splash skip the guide, so its pager
        // is never created and stays null.
        prefs.SharedPrefsHolder.getInstance().putBoolean(SplashActivity.KEY_FIRST_LAUNCH, false);
        SplashActivity splash = launch().get();

        assertNull(splash.viewPager);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
