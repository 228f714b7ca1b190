/*
 * Runs FeedbackActivity with a FeedbackViewModel injected through the activity's ViewModelStore,
 * then presses submit in three states. Logged out, it opens LoginActivity; logged in with no text,
 * it shows an empty-input toast; with text, it finishes the page, and the server records the
 * feedback. Login goes through UserRepository against the same server, using the SMS code the
 * server generated.
 */
package com.prisavia.ai.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.garnerix.pro.R;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config.AppInfo;
import keyword.KeywordRepository;
import repository.ChatRepository;
import repository.PlainApis;
import repository.UserRepository;
import stubserver.StubServer;
import user.UserInfo;

/**
 * The feedback page with its view model on the stand-in server (API without the hidden header names): login
 * first, then a non-empty text, sent to the server as the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Started inside the test and stopped in tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void submitNeedsLoginAndATextThenSendsItAndCloses() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        ClientIdHelper.clientId = "client";
        PlainApis apis = new PlainApis();
        FeedbackViewModel viewModel = new FeedbackViewModel(
                new ChatRepository(new KeywordRepository(apis.apiService), apis.apiService, null));
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class);
        // Stored before setup under the key that ViewModelProvider's default lookup uses (the
        // DefaultKey prefix plus the class name), so the activity receives this instance instead
        // of creating one.
        controller.get().getViewModelStore().put(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + FeedbackViewModel.class.getName(), viewModel);
        FeedbackActivity page = controller.setup().get();

        page.findViewById(R.id.btn_submit).performClick();
        // Without login, the click opens LoginActivity before the text is looked at.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        UserRepository users = new UserRepository(apis.apiService, null);
        // Requests a code, waits until the server holds one for this number, and then logs in with
        // it; the login counts as done once UserInfo has a non-empty token.
        users.requestCode("13800001234").subscribe();
        PlainApis.await(() -> server.smsCode("13800001234") != null);
        users.login("13800001234", server.smsCode("13800001234")).subscribe();
        PlainApis.await(() -> !UserInfo.getToken().isEmpty());

        page.findViewById(R.id.btn_submit).performClick();
        // Logged in but with empty content, the click only shows a toast.
        assertEquals("Feedback input empty", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_content)).setText("the tab is slow");
        page.findViewById(R.id.btn_submit).performClick();
        // The page finishes and shows the toast at once, while the upload completes later, so the
        // server's list is awaited; each entry joins the phone number and the text with a colon.
        assertTrue(page.isFinishing());
        assertEquals("Feedback success", ShadowToast.getTextOfLatestToast());
        PlainApis.await(() -> !server.feedback().isEmpty());
        assertEquals(List.of("13800001234: the tab is slow"), server.feedback());
    }
}
