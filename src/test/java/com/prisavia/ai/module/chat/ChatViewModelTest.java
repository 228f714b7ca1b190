/*
 * Runs ChatViewModel against a StubServer that is started fresh for each test. setUp points
 * AppInfo at the server, sets up a plain Activity, builds the view model through newViewModel and
 * blocks until the role list has arrived. tearDown clears the view model by hand and resets the
 * base URL. Each test then drives one chat rule: role order and choice, painting, the check on
 * finished answers, reset, preset questions, and renaming over EventBus. Results that arrive
 * asynchronously are waited for with PlainApis.await.
 */
package com.prisavia.ai.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.room.Room;

import com.prisavia.ai.data.local.db.ChatHistoryDatabase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.chat.repository.ApiClientFactory;
import app.chat.repository.MemberRepositoryFactory;
import app.chat.repository.ChatRepositoryFactory;
import app.chat.repository.ResultRepository;
import app.config.AppInfo;
import app.di.NetworkModule;
import chatitem.ChatAnswerItem;
import chatitem.ChatItem;
import chatitem.PaintAnswerItem;
import chatitem.PresetQuestionItem;
import model.ChangeChatRoleEvent;
import model.MediaItem;
import network.QueryService;
import okhttp3.OkHttpClient;
import repository.PlainApis;
import repository.ModerationRepository;
import stubserver.StubServer;

/**
 * The chat's rules, through the view model and repositories the app builds, with the API on NetworkModule's own
 * converter and call adapter but a client without the header interceptor (whose header names are hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatViewModelTest {

    /**
     * Started in setUp and stopped in tearDown; the answer-check test configures it directly
     * through blockWord.
     */
    private StubServer server;
    /**
     * Built anew for each test; the assertions and role(...) read its messageList, currentRole and
     * chatItems LiveData directly.
     */
    private ChatViewModel viewModel;

    /** The chat view model as the app builds it, on the stand-in server the app's config points at. */
    public static ChatViewModel newViewModel() {
        // One ApiService and one Gson instance from PlainApis are shared by every repository built
        // below.
        PlainApis apis = new PlainApis();
        ApiService api = apis.apiService;
        // A bare OkHttpClient, handed both to the stream chat API and to the QueryService JSON
        // API.
        OkHttpClient client = new OkHttpClient();
        // In-memory Room keeps each test's chat history apart and leaves nothing on disk.
        ChatHistoryDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                ChatHistoryDatabase.class).build();
        // The member repository is built twice: once inside the chat repository and once for the
        // view model itself, each over its own ResultRepository.
        return new ChatViewModel(
                ChatRepositoryFactory.newInstance(api, db.getChatHistoryDao(),
                        MemberRepositoryFactory.provide(api, new ResultRepository(api)),
                        NetworkModule.provideStreamChatApi(client, apis.gson), apis.gson),
                MemberRepositoryFactory.provide(api, new ResultRepository(api)),
                apis.diyRepository,
                ApiClientFactory.provide(NetworkModule.jsonApi(client, apis.gson, QueryService.class)),
                new ModerationRepository(api));
    }

    @Before
    public void setUp() throws Exception {
        // The base URL has to be set before newViewModel builds the APIs.
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        Robolectric.buildActivity(Activity.class).setup();
        viewModel = newViewModel();
        // Blocks until messageList is non-null, so every test starts with the role list loaded;
        // role(...) depends on this.
        PlainApis.await(() -> viewModel.messageList.getValue() != null);
    }

    @After
    public void tearDown() {
        // Nothing owns the view model through a ViewModelStore here, so onCleared is called
        // directly; the base URL is reset so later tests do not inherit this server.
        viewModel.onCleared();
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    /**
     * Looks a role up by id in the loaded list, so role(10003) returns the entry whose getId() is
     * 10003; if no entry matches, the test fails with an AssertionError.
     */
    private MediaItem role(long id) {
        for (MediaItem role : viewModel.messageList.getValue()) {
            if (role.getId() == id) {
                return role;
            }
        }
        throw new AssertionError("no role " + id);
    }

    @Test
    public void rolesPutTheCustomCharacterSecondAndKeepTheCurrentRole() throws Exception {
        // Keeps the first list instance: the wait below compares by reference and ends as soon as
        // loadMessages publishes a new list.
        List<MediaItem> roles = viewModel.messageList.getValue();
        // Expected order: role 10001 first, an entry of type 1 second, and the current role
        // defaulting to the first entry.
        assertEquals(10001, roles.get(0).getId());
        assertEquals(1, roles.get(1).getType());
        assertEquals(roles.get(0), viewModel.currentRole.getValue());

        // Choosing 10003 and then reloading checks that the choice survives a reload of the list.
        viewModel.setCurrentRole(role(10003));
        viewModel.loadMessages();
        PlainApis.await(() -> viewModel.messageList.getValue() != roles);

        assertEquals(10003, viewModel.getCurrentRoleId());
        // Reference inequality: after the reload, currentRole points into the new list, not at the
        // old list's object at index 2.
        assertTrue(viewModel.currentRole.getValue() != roles.get(2));
    }

    @Test
    public void aPictureIsPaintedFromThePromptAndAnEmptyPromptIsRefused() throws Exception {
        // With role 10003 current, sendText yields a PaintAnswerItem rather than a text answer.
        viewModel.setCurrentRole(role(10003));

        viewModel.sendText("a red cat");
        // The item is appended at once, while still loading; its image URL arrives later, which is
        // why the test waits for it.
        PaintAnswerItem picture = (PaintAnswerItem) last(viewModel.chatItems.getValue());
        PlainApis.await(() -> picture.getImageUrl() != null);
        assertTrue(picture.getImageUrl().endsWith(".png"));
        assertEquals("a red cat", picture.getPrompt());

        // A blank prompt still appends a PaintAnswerItem, which stops loading with the refusal
        // status text instead of a picture.
        viewModel.sendText(" ");
        PaintAnswerItem refused = (PaintAnswerItem) last(viewModel.chatItems.getValue());
        PlainApis.await(() -> !refused.isLoading());
        assertEquals("Chat illegal message", refused.getStatusText());
    }

    @Test
    public void aFinishedAnswerThatTheCheckRefusesIsReplaced() throws Exception {
        // Makes the server's check refuse any text containing "secret"; the two replies below
        // differ only in that word.
        server.blockWord("secret");
        // Here 0 is used for the user's item and 1 for the two answer items, which start with no
        // text.
        ChatAnswerItem user = viewModel.createChatItem(0, "tell me", false);
        ChatAnswerItem kept = viewModel.createChatItem(1, null, false);
        ChatAnswerItem refused = viewModel.createChatItem(1, null, false);

        // Both replies go through handleTextReply with an empty history and role 10001; the check
        // runs asynchronously, so the await waits for both outcomes.
        viewModel.handleTextReply(new ArrayList<>(), 10001, user, kept, "an open answer");
        viewModel.handleTextReply(new ArrayList<>(), 10001, user, refused, "the secret answer");
        PlainApis.await(() -> refused.isFailed() && !kept.getText().isEmpty());

        assertEquals("an open answer", kept.getText());
        // The refused item's text is replaced by the refusal message and the item is marked
        // failed, while the other keeps its text as given.
        assertEquals("Chat illegal message", refused.getText());
    }

    @Test
    public void resetStartsANewSessionWithTheRoleIntroductionAndPresets() {
        // Session id taken before the reset, compared afterwards to show that a new session began.
        long before = viewModel.sessionId;

        viewModel.resetChat();

        List<ChatItem> items = viewModel.chatItems.getValue();
        assertNotEquals(before, viewModel.sessionId);
        // Three items are expected: the role's introduction text first and the preset item last,
        // tagged with the new session id; index 1 is not checked.
        assertEquals(3, items.size());
        assertEquals("Guide", ((ChatAnswerItem) items.get(0)).getText());
        assertTrue(items.get(2) instanceof PresetQuestionItem);
        assertEquals(viewModel.sessionId, items.get(2).getSessionId());
        // Robolectric's ShadowToast exposes the text of the most recent toast.
        assertEquals("Chat reset success toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPresetQuestionGetsItsOwnAnswer() {
        viewModel.resetChat();
        // A reset puts the preset item last, so last() picks it up.
        PresetQuestionItem preset = (PresetQuestionItem) last(viewModel.chatItems.getValue());

        // The click appends the question and its stored answer synchronously, as the last two
        // items, so no await is needed.
        viewModel.onPresetQuestionClick(preset);

        List<ChatItem> items = viewModel.chatItems.getValue();
        assertEquals(preset.getQuestion(), ((ChatAnswerItem) items.get(items.size() - 2)).getText());
        assertEquals(preset.getAnswer(), ((ChatAnswerItem) last(items)).getText());
    }

    @Test
    public void aRenamedCharacterIsRenamedAndChosen() {
        // Delivery over the default EventBus needs the view model to be registered; the event
        // renames role 10002 and makes it the current role.
        EventBus.getDefault().post(new ChangeChatRoleEvent(10002, "Molly", null, null));

        assertEquals("Molly", role(10002).getName());
        assertEquals(10002, viewModel.getCurrentRoleId());
    }

    /**
     * Returns the final element; an empty list throws IndexOutOfBoundsException.
     */
    private static ChatItem last(List<ChatItem> items) {
        return items.get(items.size() - 1);
    }
}
