/*
 * Tests the tool chat's storage and view model: the chat repository saving, reloading, blocking
 * and clearing one tool's messages over an in-memory history table, and the tool detail view model
 * opening a tool, streaming an answer and reacting to each kind of stream failure.
 * MemoryToolHistory is handed to the repository through a provider lambda, and FailingTools
 * overrides only the streamed chat of the real tool repository, so a test switches between a
 * two-piece answer and a chosen error by setting one field. The greeting and membership calls go
 * to a local server whose base URL each test sets and clears.
 */
package com.prisavia.ai.module.tool.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garnerix.pro.R;
import com.google.gson.Gson;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.bean.ToolsItemsListBean;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.utils.ClientIdHelper;
import com.prisavia.ai.utils.ResponseHelper2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.repository.MemberRepository;
import app.chat.repository.MemberRepositoryFactory;
import app.chat.repository.ResultRepository;
import app.config.AppInfo;
import app.data.dao.ToolHistoryDao;
import bean.ChatMessage;
import entity.MessageEntity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import keyword.KeywordRepository;
import repository.ChatRepository;
import repository.ModerationRepository;
import repository.PlainApis;
import repository.ToolRepository;
import stubserver.StubServer;

/** The tool chat: its opening, saved history, and what each failure of an answer does. */
@RunWith(RobolectricTestRunner.class)
public class ToolChatTest {

    /** The tool chat table in memory (the Room DAO's SQL is hidden). */
    static final class MemoryToolHistory implements ToolHistoryDao {
        /**
         * Rows stay in insertion order; tests read this list directly while polling for the
         * repository's background writes.
         */
        final List<ChatMessage> rows = new ArrayList<>();

        @Override
        public synchronized void insertToolHistory(List<ChatMessage> messages) {
            rows.addAll(messages);
        }

        @Override
        public synchronized List<ChatMessage> getToolHistoryByGroup(int groupId, long id) {
            List<ChatMessage> found = new ArrayList<>();
            for (ChatMessage row : rows) {
                if (row.getType() == groupId && row.getRoleId() == id) {
                    found.add(row);
                }
            }
            return found;
        }

        @Override
        public synchronized void deleteToolHistoryByGroup(int groupId, long id) {
            // Removes exactly the rows getToolHistoryByGroup would return for the same pair.
            rows.removeIf(row -> row.getType() == groupId && row.getRoleId() == id);
        }
    }

    /** The app's tool repository whose streamed answers fail with the given error, or come in two pieces. */
    static final class FailingTools extends ToolRepository {
        /**
         * Null means the stream succeeds with two pieces; any other value makes it fail with that
         * error.
         */
        Throwable error;
        /**
         * The last request is kept so a test can check which earlier messages were sent with it.
         */
        ChatRequest asked;

        FailingTools(PlainApis apis) {
            super(apis.toolRepository.toolApi, null, new Gson());
        }

        @Override
        public Flowable<String> streamChat(ChatRequest request) {
            asked = request;
            // as the app's stream: the pieces come on the main thread, requested by the stream itself
            return error == null ? Flowable.just("Hello", " world").observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> s.request(Long.MAX_VALUE)) : Flowable.error(error);
        }
    }

    private StubServer server;
    private final MemoryToolHistory history = new MemoryToolHistory();
    /**
     * One repository per test; the second test shares it between two view models, which is how the
     * reopened tool finds its cached conversation.
     */
    private ChatRepository store;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
        ClientIdHelper.clientId = "client";
        // The provider lambda returns the same in-memory table on every call, so writes and reads
        // meet in one list.
        store = new ChatRepository(new KeywordRepository(null), null, () -> history);
    }

    @After
    public void tearDown() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    /**
     * Every message belongs to tool type 3 and tool id 102; only its message type and content
     * vary.
     */
    private static MessageEntity message(int type, String text) {
        return new MessageEntity.Builder().setToolType(3).setToolId(102).setType(type).setContent(text).build();
    }

    @Test
    public void historyIsSavedReadBackAsOneSessionAndCleared() throws Exception {
        // Saving is asynchronous, so the test waits until both rows have reached the table.
        store.saveMessages(3, 102, Arrays.asList(message(0, "hello"), message(1, "olleh")));
        PlainApis.await(() -> history.rows.size() == 2);
        List<List<MessageEntity>> loaded = new ArrayList<>();
        store.loadMessages(3, 102).subscribe(list -> loaded.add(list));
        PlainApis.await(() -> !loaded.isEmpty());
        List<MessageEntity> read = loaded.get(0);
        assertEquals("hello", read.get(0).getContent());
        assertEquals(1, read.get(1).getType());
        // The second message's session id equals the first message's id, so the pair reads back as
        // one session.
        assertEquals(read.get(0).getId(), read.get(1).getSessionId());

        MessageEntity answer = message(1, "");
        answer.setStreaming(true);
        // A streaming answer in the cached messages marks tool id 102 as blocked, while id 103 is
        // not.
        store.updateMessages(3, 102, Arrays.asList(message(0, "hi"), answer));
        assertTrue(store.isBlocked(102));
        assertFalse(store.isBlocked(103));
        store.clearMessages(3, 102);
        // Clearing drops the cache at once, while the table rows are removed asynchronously, so
        // their removal is awaited.
        assertNull(store.getCachedMessages(3, 102));
        PlainApis.await(() -> history.rows.isEmpty());
        assertTrue(history.rows.isEmpty());
    }

    @Test
    public void promptToolOpensWithTheServersGreetingAndFailuresShowInTheAnswer() throws Exception {
        Robolectric.buildActivity(MyVideoActivity.class).setup();
        PlainApis apis = new PlainApis();
        FailingTools tools = new FailingTools(apis);
        ToolDetailViewModel viewModel = new ToolDetailViewModel(store,
                MemberRepositoryFactory.provide(apis.apiService, new ResultRepository(apis.apiService)),
                new ModerationRepository(apis.apiService), tools);
        int[] limits = {0};
        // Counts navigate events; of the failures below, only the limit error is expected to raise
        // one.
        viewModel.navigateEvent.observeForever(o -> limits[0]++);
        ToolsItemsListBean tool = new ToolsItemsListBean();
        tool.setId(102);
        tool.setType(3);
        tool.setContent("Translate into English");
        viewModel.chooseTool(tool);
        // Waits until the second message holds the server's greeting; the first message is the
        // tool's own content.
        PlainApis.await(() -> viewModel.getMessagesLiveData().getValue() != null
                && "Send me a text and I translate it".equals(viewModel.getMessagesLiveData().getValue().get(1).getContent()));
        assertEquals("Translate into English", viewModel.getMessagesLiveData().getValue().get(0).getContent());

        viewModel.getInputText().setValue("bonjour");
        viewModel.sendMessage();
        // The list is captured right after sending: the opening pair, the sent text and the answer
        // at index 3, whose content becomes "Hello world" once streaming ends.
        List<MessageEntity> answered = viewModel.getMessagesLiveData().getValue();
        PlainApis.await(() -> !answered.get(3).isStreaming());
        assertEquals("Hello world", answered.get(3).getContent());

        // Code 1001 puts the limit text in place of the answer, so the list grows to six entries
        // and one navigate event is raised.
        tools.error = new ResponseHelper2.ApiException(1001, "free");
        viewModel.getInputText().setValue("merci");
        viewModel.sendMessage();
        List<MessageEntity> shown = viewModel.getMessagesLiveData().getValue();
        assertEquals(6, shown.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_limit_message), shown.get(5).getContent());
        assertEquals(1, limits[0]);

        // With code 1003 the server's own message becomes the last entry and the sent text "salut"
        // is not kept in the list.
        tools.error = new ResponseHelper2.ApiException(1003, "not allowed");
        viewModel.getInputText().setValue("salut");
        viewModel.sendMessage();
        shown = viewModel.getMessagesLiveData().getValue();
        assertEquals("not allowed", shown.get(shown.size() - 1).getContent());
        assertFalse(shown.stream().anyMatch(m -> "salut".equals(m.getContent())));

        // A BlockedException from the stream shows the blocked-failure string as the last message.
        tools.error = new ChatRepository.BlockedException();
        viewModel.getInputText().setValue("ciao");
        viewModel.sendMessage();
        shown = viewModel.getMessagesLiveData().getValue();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_blocked_failed_message),
                shown.get(shown.size() - 1).getContent());

        MessageEntity streaming = message(1, "");
        streaming.setStreaming(true);
        // Placing a streaming answer in the repository's cache for this tool makes the next send
        // show the blocked toast.
        store.updateMessages(3, 102, Arrays.asList(streaming));
        viewModel.getInputText().setValue("again");
        viewModel.sendMessage();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_blocked_toast),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToolOpenedAgainGoesOnWithItsConversation() throws Exception {
        Robolectric.buildActivity(MyVideoActivity.class).setup();
        PlainApis apis = new PlainApis();
        FailingTools tools = new FailingTools(apis);
        ToolsItemsListBean tool = new ToolsItemsListBean();
        tool.setId(102);
        tool.setType(3);
        MemberRepository user = MemberRepositoryFactory.provide(apis.apiService, new ResultRepository(apis.apiService));
        ModerationRepository moderation = new ModerationRepository(apis.apiService);
        ToolDetailViewModel first = new ToolDetailViewModel(store, user, moderation, tools);
        first.chooseTool(tool);
        PlainApis.await(() -> first.getMessagesLiveData().getValue() != null);
        first.getInputText().setValue("bonjour");
        first.sendMessage();
        PlainApis.await(() -> "Hello world".equals(first.getMessagesLiveData().getValue().get(3).getContent()));

        // opened again, the tool's messages come from the repository's cache
        ToolDetailViewModel again = new ToolDetailViewModel(store, user, moderation, tools);
        again.chooseTool(tool);
        again.getInputText().setValue("merci");
        again.sendMessage();
        // The request from the second view model carries "bonjour" from the first conversation, so
        // history is sent along with the new message.
        assertTrue(tools.asked.messages.stream().anyMatch(m -> "bonjour".equals(m.content)));
    }
}
