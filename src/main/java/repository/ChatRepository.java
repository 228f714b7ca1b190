package repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.api.request.FeedbackRequest;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.ResponseHelper2;

import javax.inject.Inject;

import keyword.KeywordRepository;
import javax.inject.Singleton;

import app.api.ApiService;
import io.reactivex.rxjava3.core.Single;
import user.UserInfo;

/**
 * The chat's app-wide services that screens and SDK glue reach through one injected object: the keyword links
 * under the answers, the attribution check that {@link TurboSdk} runs after the engine has started, and the
 * user's feedback.
 */
@Singleton
public class ChatRepository {

    public final KeywordRepository keywordRepository;

    @Inject
    public ChatRepository(KeywordRepository keywordRepository) {
        this.keywordRepository = keywordRepository;
    }

    /** The keyword link under the answers of role {@code key}, or null. */
    public KeywordRepository.KeywordLink get(int key) {
        return keywordRepository.get(key);
    }

    /** Checks, after the SDK has started, whether the user is registered as attributed. */
    public Single<Boolean> initialize() {
        return Single.create(TurboSdk::register);
    }

    // ---- the user's feedback (FeedbackViewModel), through the app's API ----

    /** The app's API, for the feedback. */
    public ApiService apiService;


    /** Whether a user is logged in (a session token is kept). */
    public LiveData<Boolean> isLoggedIn() {
        return new MutableLiveData<>(!TextUtils.isEmpty(UserInfo.getToken()));
    }

    /** Sends the logged-in user's feedback text; the answer comes on the main thread. */
    public Single<Object> sendFeedback(String content) {
        return apiService.sendFeedback(new FeedbackRequest(UserInfo.getToken(), content))
                .compose(ResponseHelper2.transformResponseMain(false));
    }

    // ---- the tool chat's message store (ToolDetailViewModel), over ToolChatHistoryDatabase / ToolHistoryDao ----

    /** The tool chat's saved messages; reached only when a tool chat needs them. */
    public javax.inject.Provider<app.data.dao.ToolHistoryDao> toolHistoryDao;

    /** The tool chats' current sessions, by tool type and id. */
    public final java.util.Map<String, java.util.List<entity.MessageEntity>> toolMessages =
            new java.util.concurrent.ConcurrentHashMap<>();

    public ChatRepository(KeywordRepository keywordRepository, ApiService apiService,
                          javax.inject.Provider<app.data.dao.ToolHistoryDao> toolHistoryDao) {
        this(keywordRepository);
        this.apiService = apiService;
        this.toolHistoryDao = toolHistoryDao;
    }

    private static String toolKey(int type, long id) {
        return type + ":" + id;
    }

    /** The current session of tool ({@code type}, {@code id}) kept in memory, or null. */
    public java.util.List<entity.MessageEntity> getCachedMessages(int type, long id) {
        return toolMessages.get(toolKey(type, id));
    }

    /** The saved messages of tool ({@code type}, {@code id}), oldest first, delivered on the main thread. */
    public Single<java.util.List<entity.MessageEntity>> loadMessages(int type, long id) {
        return Single.fromCallable(() -> {
            java.util.List<entity.MessageEntity> list = new java.util.ArrayList<>();
            long sessionId = 0;
            for (bean.ChatMessage saved : toolHistoryDao.get().getToolHistoryByGroup(type, id)) {
                if (list.isEmpty()) {
                    sessionId = saved.getId();
                }
                list.add(new entity.MessageEntity.Builder().setToolType(type).setToolId(id)
                        .setType(saved.getRole()).setContent(saved.getMessage()).setSessionId(sessionId)
                        .setSaved(saved.getId(), saved.getCreateTime()).build());
            }
            return list;
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** Whether tool {@code id} is still writing an answer (a new question must wait). */
    public boolean isBlocked(long id) {
        for (java.util.List<entity.MessageEntity> messages : toolMessages.values()) {
            for (entity.MessageEntity message : messages) {
                if (message.getToolId() == id && message.isStreaming()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds a question and its answer to tool ({@code type}, {@code id})'s saved messages, in the background. */
    public void saveMessages(int type, long id, java.util.List<entity.MessageEntity> messages) {
        java.util.List<bean.ChatMessage> rows = new java.util.ArrayList<>();
        for (entity.MessageEntity message : messages) {
            bean.ChatMessage row = new bean.ChatMessage();
            row.setId(message.getId());
            row.setType(type);
            row.setRoleId(id);
            row.setRole(message.getType());
            row.setMessage(message.getContent());
            row.setCreateTime(message.getCreateTime());
            rows.add(row);
        }
        rx.RxUtils.execute(() -> toolHistoryDao.get().insertToolHistory(rows), () -> { });
    }

    /** Makes {@code messages} tool ({@code type}, {@code id})'s current session. */
    public void updateMessages(int type, long id, java.util.List<entity.MessageEntity> messages) {
        toolMessages.put(toolKey(type, id), messages);
    }

    /** Forgets tool ({@code type}, {@code id})'s session and deletes its saved messages. */
    public void clearMessages(int type, long id) {
        toolMessages.remove(toolKey(type, id));
        rx.RxUtils.execute(() -> toolHistoryDao.get().deleteToolHistoryByGroup(type, id), () -> { });
    }

    /** The server stopped a tool chat's answer as blocked content. */
    public static class BlockedException extends Exception {
    }
}
