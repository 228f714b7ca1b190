/*
 * Hosts ChatFragment in MyVideoActivity against a StubServer. The page gets a ChatViewModel from
 * ChatViewModelTest.newViewModel, injected through the fragment's ViewModelStore. openPage waits
 * until the view model has a current role. Tests then drive the page through its views: the tool
 * panel, the voice dialog, reading an answer aloud, and the bars shown for a character saved on
 * the server meanwhile. Those characters are saved with PlainApis as the editor would, and the
 * page finds them after host.pause().resume().
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.prisavia.ai.Application;
import com.prisavia.ai.data.api.request.AvatarPromptRequest;
import com.prisavia.ai.data.api.request.SubmitRequest;
import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.dialog.ChatSpeakContentDialog;
import com.prisavia.ai.module.chat.ChatViewModel;
import com.prisavia.ai.module.chat.ChatViewModelTest;
import com.prisavia.ai.module.diy.edit.AiEditActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.utils.ClientIdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.config.AppInfo;
import app.text.TtsPlaybackManager;
import chatitem.ChatAnswerItem;
import repository.PlainApis;
import stubserver.StubServer;

/**
 * The chat tab's page in an injected activity, as the main screen's pager hosts it. Hilt's factory cannot make its
 * view model here (the chat database's name is hidden), so the page is handed the one the app's classes make on
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private StubServer server;
    /**
     * Kept so tests can pause and resume the host and read the intents it started.
     */
    private ActivityController<MyVideoActivity> host;

    @After
    public void tearDown() {
        // The base URL is static; clearing it keeps later tests off the stopped server.
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    private ChatFragment openPage() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        // the client id the app's calls carry is kept under a hidden (empty) key, as is the chat's guide flag
        ClientIdHelper.clientId = "client";
        ChatViewModel viewModel = ChatViewModelTest.newViewModel();
        host = Robolectric.buildActivity(MyVideoActivity.class).setup();
        host.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                   @NonNull Context context) {
                        // The same key ViewModelProvider uses for the default ChatViewModel
                        // lookup, so the fragment gets this instance. It is stored on attach,
                        // before the fragment's creation callbacks run.
                        f.getViewModelStore().put(
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + ChatViewModel.class.getName(),
                                viewModel);
                    }
                }, false);
        ChatFragment fragment = new ChatFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The first role arrives from the server asynchronously, and every test needs it shown, so
        // opening the page waits for it.
        PlainApis.await(() -> viewModel.currentRole.getValue() != null);
        return fragment;
    }

    @Test
    public void pageShowsTheCurrentRoleItsConversationAndThePanel() throws Exception {
        ChatFragment fragment = openPage();
        ChatViewModel viewModel = fragment.viewModel;
        View page = fragment.requireView();
        assertNotNull(fragment.chatRepository);
        // The page must use the injected instance, not one from Hilt's factory.
        assertSame(viewModel, fragment.viewModel);
        assertEquals("Guide", ((TextView) page.findViewById(R.id.role_name)).getText().toString());

        // For the stub server's guide role, the reset conversation holds three items.
        viewModel.resetChat();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        PlainApis.await(() -> list.getAdapter().getItemCount() == 3);

        // The tool panel starts hidden, and the panel button shows it.
        assertEquals(View.GONE, page.findViewById(R.id.tool_panel).getVisibility());
        page.findViewById(R.id.panel_button).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tool_panel).getVisibility());
    }

    @Test
    public void theVoiceDialogsConfirmedTextBecomesTheInput() throws Exception {
        ChatFragment fragment = openPage();
        // With the microphone permission already granted, the voice button opens the dialog
        // straight away.
        shadowOf(fragment.requireActivity().getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        fragment.requireView().findViewById(R.id.voice).performClick();
        ChatSpeakContentDialog dialog = fragment.speakDialog;
        assertTrue(dialog.isShowing());

        // the recognizer hands over each part's text under its index; a later text of a part replaces the earlier
        dialog.speechCallback.onFailure(1, 0, "Hel");
        dialog.speechCallback.onFailure(1, 0, "Hello");
        // Part 1 adds " world" after part 0's last text "Hello", giving "Hello world".
        dialog.speechCallback.onFailure(1, 1, " world");
        dialog.findViewById(R.id.confirm_button).performClick();
        // Drains what confirming posted; after that the dialog is gone and the text has reached
        // both the input view and the view model.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("Hello world", ((TextView) fragment.requireView().findViewById(R.id.input)).getText().toString());
        assertEquals("Hello world", fragment.viewModel.getInputText().getValue());
    }

    @Test
    public void aLongPressOnAnAnswerReadsItAloud() throws Exception {
        // Clips last 500 ms here, long enough that the reading is still going when isPlaying is
        // checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Application.getInstance().initSdk();
        ChatFragment fragment = openPage();
        fragment.viewModel.resetChat();
        // the adapter hands a long-pressed answer to the page (ChatAdapterTest); here the role's introduction
        ChatAnswerItem answer = (ChatAnswerItem) fragment.viewModel.chatItems.getValue().get(1);

        fragment.onAnswerLongClick(answer);
        // idle() does not advance the clock, so the first clip has started and not ended.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TtsPlaybackManager.isPlaying());
        // leaving the page ends the reading
        fragment.requireActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // No looper run follows: removing the page stops playback by itself.
        assertFalse(TtsPlaybackManager.isPlaying());
    }

    /** Saves a character on the server as the editor does (for a member, with an avatar the server drew). */
    private void saveCharacter(String name) {
        PlainApis apis = new PlainApis();
        // Redeeming a code the stub server issues gives the account membership before the save.
        apis.apiService.submit(new SubmitRequest(server.issueRedeemCode())).blockingGet();
        AiDiyBean bean = new AiDiyBean();
        bean.name = name;
        bean.opening = "Hi";
        // The avatar id is the result text of a server-side generation for the prompt.
        bean.avatarId = apis.diyApi.generateAvatar(new AvatarPromptRequest("a cat")).blockingGet().getData()
                .getResultText();
        apis.diyApi.save(bean).blockingGet();
    }

    @Test
    public void aPassedCharacterIsOfferedWhenThePageComesBackAndConfirmingSwitchesToIt() throws Exception {
        ChatFragment fragment = openPage();
        View page = fragment.requireView();
        saveCharacter("Mia");

        // The page is brought back through pause and resume; what it then learns of the character
        // arrives asynchronously, hence the wait.
        host.pause().resume();
        PlainApis.await(() -> page.findViewById(R.id.generating_bar).getVisibility() == View.VISIBLE);
        // Confirming hides the bar and switches the chat to the saved character.
        page.findViewById(R.id.generating_confirm).performClick();

        assertEquals(View.GONE, page.findViewById(R.id.generating_bar).getVisibility());
        assertEquals("Mia", ((TextView) page.findViewById(R.id.role_name)).getText().toString());
    }

    @Test
    public void aRejectedCharacterIsToldOfAndTheTipOpensItInTheEditor() throws Exception {
        ChatFragment fragment = openPage();
        View page = fragment.requireView();
        // The stub server rejects a character with this name, so the page shows the
        // sensitive-content tip instead of the generating bar.
        saveCharacter("forbidden words");

        host.pause().resume();
        PlainApis.await(() -> page.findViewById(R.id.sensitive_tip).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.sensitive_tip).performClick();
        // Tapping the tip opens AiEditActivity with the character's bean, whose type is
        // TYPE_REJECTED.
        Intent editor = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(AiEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(AiDiyBean.TYPE_REJECTED, ((AiDiyBean) editor.getParcelableExtra(AiEditActivity.EXTRA_BEAN)).getType());

        // The close control hides the tip.
        page.findViewById(R.id.sensitive_close).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.sensitive_tip).getVisibility());
    }
}
