/*
 * Covers AiEditSecondStepActivity and its view models on a per-test server. The first test goes
 * through ConversationCopyActivity and feeds its result back into the second step. The second test
 * generates an AI avatar, then saves the character twice, first without membership and then with
 * it, and watches for the RefreshChatRoleListEvent that the save posts. The test object subscribes
 * to EventBus only around that save and collects the events in a list.
 */
package com.prisavia.ai.module.diy.edit.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garnerix.pro.R;

import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.module.diy.conversation.ConversationCopyActivity;
import com.prisavia.ai.module.diy.create.AiCreateHeaderViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.AppInfo;
import com.prisavia.ai.data.api.request.SubmitRequest;
import model.RefreshChatRoleListEvent;
import repository.PlainApis;
import stubserver.StubServer;

/** The second step: chat samples imported from a copied conversation, an AI avatar, and saving for review. */
@RunWith(RobolectricTestRunner.class)
public class AiEditSecondStepActivityTest {

    private StubServer server;
    /**
     * Filled by onRefresh while the test is registered on EventBus, and read after it unregisters.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus calls this for each RefreshChatRoleListEvent posted while the test object is
     * registered.
     */
    @Subscribe
    public void onRefresh(RefreshChatRoleListEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void importedLinesBecomeTheCharacterFieldsJson() {
        // The bean arrives in the Intent under EXTRA_AI_DIY_BEAN, as the second step expects it.
        AiEditSecondStepActivity second = Robolectric.buildActivity(AiEditSecondStepActivity.class,
                new Intent().putExtra(AiEditSecondStepActivity.EXTRA_AI_DIY_BEAN, new AiDiyBean())).setup().get();
        second.findViewById(R.id.btn_copy).performClick();
        // The recorded Intent is used both to build the copy screen and later to route its result
        // back.
        Intent copyIntent = shadowOf(second).getNextStartedActivity();
        assertEquals(ConversationCopyActivity.class.getName(), copyIntent.getComponent().getClassName());

        ConversationCopyActivity copy = Robolectric.buildActivity(ConversationCopyActivity.class, copyIntent).setup().get();
        EditText input = copy.findViewById(R.id.et_input);
        // The expected JSON shows this text split at newlines, each line trimmed and empty lines
        // dropped, leaving "hello" and "how are you".
        input.setText("hello\n\n  how are you \n");
        // Lines added with btn_add_mine come out with role 0; the line added with btn_add_role
        // comes out with role 1.
        copy.findViewById(R.id.btn_add_mine).performClick();
        input.setText("fine");
        copy.findViewById(R.id.btn_add_role).performClick();
        copy.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(copy).getResultCode());

        // receiveResult hands the copy screen's result Intent to the second step as if that screen
        // had returned; idling runs the result handling.
        shadowOf(second).receiveResult(copyIntent, Activity.RESULT_OK, shadowOf(copy).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Lines keep the order they were added in and are serialised as an array of role/content
        // objects.
        assertEquals("[{\"role\":0,\"content\":\"hello\"},{\"role\":0,\"content\":\"how are you\"},"
                + "{\"role\":1,\"content\":\"fine\"}]", second.viewModel.getCharacterInput().getValue());
        // Once character input is set, the clear button is enabled.
        assertTrue(second.findViewById(R.id.btn_clear_character).isEnabled());
    }

    @Test
    public void aiAvatarThenSaveIsForMembersAndPutsTheCharacterInReview() throws Exception {
        PlainApis apis = new PlainApis();
        AiCreateHeaderViewModel avatar = new AiCreateHeaderViewModel(apis.imageRepository);
        // Without a prompt, the request ends with an error message instead of an image.
        avatar.requestImage();
        PlainApis.await(() -> avatar.getErrorMessage().getValue() != null);
        assertEquals("describe the avatar first", avatar.getErrorMessage().getValue());
        avatar.getPrompt().setValue("a grey cat");
        avatar.requestImage();
        PlainApis.await(() -> avatar.getImageUrl().getValue() != null);

        AiDiyBean bean = new AiDiyBean();
        bean.name = "Mia";
        bean.opening = "Hi";
        bean.avatar = avatar.getImageUrl().getValue();
        // The avatar id comes from the view model's result text.
        bean.avatarId = avatar.getResultText().getValue();
        AiEditSecondStepViewModel viewModel = new AiEditSecondStepViewModel(apis.dataRepository);
        viewModel.initData(bean, false);
        List<Object> member = new ArrayList<>();
        // Without membership, save only fires the membership event, which this list collects.
        viewModel.getMembershipEvent().observeForever(member::add);
        viewModel.save();
        PlainApis.await(() -> !member.isEmpty());

        // Submits a code issued by the server and blocks until the call returns; the next save
        // then goes through.
        apis.apiService.submit(new SubmitRequest(server.issueRedeemCode())).blockingGet();
        // Registered only around the save and unregistered in finally, so a failed wait does not
        // leave the test subscribed.
        EventBus.getDefault().register(this);
        try {
            viewModel.getPromptText().setValue("Speak softly");
            viewModel.save();
            // The fragment event turning TRUE marks the end of a successful save.
            PlainApis.await(() -> Boolean.TRUE.equals(viewModel.getFragmentEvent().getValue()));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // After saving, the bean is under review and exactly one refresh event carries its role
        // id.
        assertEquals(AiDiyBean.TYPE_REVIEWING, viewModel.getBean().getType());
        assertEquals(1, events.size());
        assertEquals(viewModel.getBean().getRoleId(), ((RefreshChatRoleListEvent) events.get(0)).roleId);

        List<AiDiyBean> listed = new ArrayList<>();
        // A fresh listing through the DIY repository shows the character as passed, carrying the
        // prompt text from the save.
        apis.diyRepository.refresh().subscribe(result -> listed.addAll(result.getList()));
        PlainApis.await(() -> !listed.isEmpty());
        assertEquals(AiDiyBean.TYPE_PASSED, listed.get(0).getType());
        assertEquals("Speak softly", listed.get(0).getPrompt());
    }
}
