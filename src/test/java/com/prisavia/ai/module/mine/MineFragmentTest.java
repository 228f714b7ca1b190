/*
 * Drives the mine page inside a started activity, clicks each entry and checks which screen the
 * application records as started, then builds some of those screens from the recorded intents to
 * test their own controls. assertOpens is the shared step: it clicks a view, takes the next
 * started activity from the application's shadow and returns that intent so the caller can launch
 * the target screen. assertTitledWithBack then checks an opened screen's toolbar title and that
 * its back button finishes it.
 */
package com.prisavia.ai.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garnerix.pro.R;
import com.prisavia.ai.dialog.DeleteAccountDialog;
import com.prisavia.ai.dialog.ExchangeMemberDialog;
import com.prisavia.ai.module.account.AccountActivity;
import com.prisavia.ai.module.browser.BrowserActivity;
import com.prisavia.ai.module.feedback.FeedbackActivity;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.module.mine.aboutus.AboutUsActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's page in an injected activity (as the main screen's pager hosts it) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void pageShowsTheAccountLineAndOpensEachScreen() {
        // Set before any screen is created, because the about-us screen later copies this value to
        // the clipboard and the test compares against exactly "client".
        ClientIdHelper.clientId = "client";
        MyVideoActivity host = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has the page; a plain commit would not have created the view yet.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        // With no logged-in user the phone line shows the prompt that buildLoginPhoneText gives
        // for an empty phone.
        assertEquals("Please log in", ((TextView) page.findViewById(R.id.tv_login_phone)).getText().toString());

        assertOpens(page, R.id.tv_login_phone, LoginActivity.class);
        assertOpens(page, R.id.btn_pay, MemberActivity.class);
        assertOpens(page, R.id.tv_user_agreement, BrowserActivity.class);
        assertOpens(page, R.id.tv_privacy_policy, BrowserActivity.class);
        // The feedback screen is built from the intent the mine page recorded, so its setup runs
        // with whatever extras the page put there; the test only checks that it starts.
        Robolectric.buildActivity(FeedbackActivity.class, assertOpens(page, R.id.tv_feedback, FeedbackActivity.class))
                .setup();
        assertTitledWithBack(Robolectric.buildActivity(PublicityActivity.class,
                assertOpens(page, R.id.tv_publicity, PublicityActivity.class)).setup().get(), "Publicity");
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class,
                assertOpens(page, R.id.tv_about_us, AboutUsActivity.class)).setup().get();
        // Six taps on the version view; the clipboard check that follows shows these taps copy the
        // client id.
        for (int i = 0; i < 6; i++) {
            aboutUs.findViewById(R.id.version_view).performClick();
        }
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("client", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The about screen's content view is passed as the page, so assertOpens searches that
        // screen rather than the mine page.
        assertOpens(aboutUs.findViewById(android.R.id.content), R.id.icp_view, BrowserActivity.class);
        assertTitledWithBack(aboutUs, "About us");

        // The exchange entry opens a dialog, not an activity, so the latest dialog is checked
        // instead of the started-activity queue.
        page.findViewById(R.id.tv_exchange).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExchangeMemberDialog);

        // The account screen is built directly without an intent; it is not reached from the mine
        // page here.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.delete_account_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteAccountDialog);
        assertTitledWithBack(account, "Account");
    }

    /** The screen's toolbar shows its title and a back arrow that closes it. */
    private static void assertTitledWithBack(Activity screen, String title) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(title, toolbar.getTitle().toString());
        // The back arrow is found as the toolbar's ImageButton child; if the toolbar has none,
        // nothing is clicked and the isFinishing check fails.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the start caused by
     * its own click; if the click starts nothing, the intent is null and getComponent throws,
     * failing the test.
     */
    private static Intent assertOpens(View page, int viewId, Class<?> screen) {
        page.findViewById(viewId).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
