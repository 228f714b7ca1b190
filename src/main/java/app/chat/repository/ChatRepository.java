/*
 * Sits between the chat screens, the local chat DAO and the remote chat services. Stored text
 * answers and picture answers are read off the caller's thread, turned into ChatItem lists and
 * cached per session in messagesBySession; saves and deletes run fire-and-forget on the io worker.
 * Streaming calls parse server records, join them into text chunks every 100 ms and deliver them
 * on the main worker. sessionLoadingFlags marks a session busy from subscription until the stream
 * or request ends. sendChat, sendTextMessage, createSession and fetchSessionDetail refuse to start
 * while their session is marked busy. The two sync-based calls keep polling syncChat until the
 * reported status settles.
 */
package app.chat.repository;

import android.text.TextUtils;

import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.api.request.EmptyRequest;
import com.prisavia.ai.data.api.request.RenameSessionRequest;
import com.prisavia.ai.data.api.request.SessionNameRequest;
import com.prisavia.ai.data.api.request.SyncRequest;
import com.prisavia.ai.data.api.request.TextRequest;
import com.prisavia.ai.data.local.bean.ChatHistoryBean;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.RecordParser;
import com.prisavia.ai.utils.ResponseHelper;
import com.prisavia.ai.utils.ResponseHelper2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import logging.ErrorLogger;
import helpers.RetryHelper;

import javax.inject.Inject;
import javax.inject.Singleton;
import app.text.StringResolver;
import app.api.ApiService;
import app.api.StreamChatApi;
import policies.RetryPolicy;
import androidx.annotation.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import rx.RxUtils;

import model.ChatDetail;
import model.ChatResponse;
import model.SessionList;
import model.SyncParams;
import model.SyncResponse;

import model.ChatMessage;
import model.MediaItem;
import content.MediaPart;

import bean.ChatImageHistoryBean;

import app.data.dao.ChatDao;

import chatitem.ChatAnswerItem;
import chatitem.ChatItem;
import chatitem.PaintAnswerItem;

import org.reactivestreams.Subscription;

@Singleton
public class ChatRepository {

    public static final String EMPTY = "";

    public static String LOG_TAG() { return ChatRepository.EMPTY; }

    public final MemberRepository memberRepository;
    public final ApiService apiService;
    public final ChatDao chatHistoryDao;
    public final StreamChatApi sessionApi;
    public final Gson gson;

    /**
     * Per-session cache of the last loaded or stored list. Text history and picture history share
     * this one map, so loading either kind for a session replaces whatever list was cached there
     * before. It is a plain HashMap, unlike the flag map below.
     */
    public final HashMap<Long, List<ChatItem>> messagesBySession = new HashMap<>();
    /**
     * Busy flag per session id. It is set to TRUE when a request subscribes and set to FALSE on
     * completion, termination, finally or dispose; isLoading reads it through BooleanUtils.isTrue.
     */
    public final ConcurrentHashMap<Long, Boolean> sessionLoadingFlags = new ConcurrentHashMap<>();

    @Inject
    public ChatRepository(ApiService apiService, ChatDao chatHistoryDao, MemberRepository memberRepository, StreamChatApi sessionApi, Gson gson) {
        this.apiService = apiService;
        this.chatHistoryDao = chatHistoryDao;
        this.memberRepository = memberRepository;
        this.sessionApi = sessionApi;
        this.gson = gson;
    }

    /**
     * The DAO query runs inside fromCallable, so nothing touches the database until subscription.
     * The ChatHistoryBean rows become ChatAnswerItems and replace this session's cache entry
     * before the main-thread transformer delivers the list.
     */
    public Single<List<ChatItem>> loadChatMessages(long sessionId) {
        return Single.fromCallable(() -> queryHistory(sessionId))
                .map(ChatRepository::toChatMessages)
                .doOnSuccess(chatItemslist -> cacheMessages(sessionId, chatItemslist))
                .compose(RxUtils.SchedulerProvider.main());
    }

    /**
     * Same flow as loadChatMessages, but it reads picture rows (getImagesByRole) and builds
     * PaintAnswerItems. It writes into the same cache map.
     */
    public Single<List<ChatItem>> loadMessageRecords(long sessionId) {
        return Single.fromCallable(() -> queryMessagesLocal(sessionId))
                .map(ChatRepository::toMessageRecords)
                .doOnSuccess(records -> cacheSessionMessages(sessionId, records))
                .compose(RxUtils.SchedulerProvider.main());
    }

    /**
     * The cache entry is dropped synchronously before the row delete is scheduled, so
     * getCachedMessages returns null right away even if the database delete later fails. Failures
     * are only logged and printed; the caller gets nothing back to observe.
     */
    public void deleteSession(long sessionId) {
        messagesBySession.remove(Long.valueOf(sessionId));
        Completable.fromAction(() -> deleteSessionRecord(sessionId))
                .subscribeOn(RxUtils.Workers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        LOG_TAG();
                        StringResolver.resolve("", "");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ErrorLogger.log(LOG_TAG(), StringResolver.resolve("", ""), e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Counterpart of deleteSession for picture rows (deleteImagesByRole). It uses the same order:
     * evict the cache first, then delete on the io worker with log-only error handling.
     */
    public void deleteSessionMessagesAsync(long sessionId) {
        messagesBySession.remove(Long.valueOf(sessionId));
        Completable.fromAction(() -> deleteSessionMessages(sessionId))
                .subscribeOn(RxUtils.Workers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        LOG_TAG();
                        StringResolver.resolve("", "");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ErrorLogger.log(LOG_TAG(), StringResolver.resolve("", ""), e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Returns the stored list itself, not a copy, or null when nothing was cached for the id, as
     * HashMap.get does.
     */
    public List<ChatItem> getCachedMessages(long sessionId) {
        return messagesBySession.get(sessionId);
    }

    /**
     * Stores the caller's list reference. Later changes to that list show through
     * getCachedMessages.
     */
    public void putCachedMessages(long sessionId, List<ChatItem> list) {
        messagesBySession.put(sessionId, list);
    }

    public boolean isLoading(long sessionId) {
        return BooleanUtils.isTrue(sessionLoadingFlags.get(sessionId));
    }

    /**
     * The busy check runs when sendChat is called, not when the stream is subscribed. Two
     * Flowables built before either is subscribed both pass it.
     */
    public Flowable<String> sendChat(ChatRequest request) {
        if (isLoading(request.getSessionId())) {
            return Flowable.error(new EmptyResultException());
        }

        // Pipeline: check each raw response with the Gson-based checker, expand it into parser
        // records, and collect records in 100 ms windows. Each window becomes one string through
        // joinStreamText, and empty strings (such as from a window with no records) are dropped.
        // The flag is cleared on complete and in doFinally. The retry transformer and the default
        // retry policy sit after that clearing, and errors go to ResponseHelper2.handleError.
        // doOnSubscribe is last, so the flag is set when the final subscriber attaches.
        return sessionApi.streamChat(request)
                .map(ResponseHelper.responseChecker(gson))
                .concatMap(new RecordParser().asFunction()::apply)
                .buffer(100L, TimeUnit.MILLISECONDS)
                .map(ChatRepository::joinStreamText)
                .filter(ChatRepository::isNotBlankText)
                .doOnComplete(() -> clearChatOnSend(request))
                .doFinally(() -> clearChatOnStop(request))
                .compose(RetryHelper.retryPolicy())
                .retry(RetryPolicy.defaultPolicy())
                .doOnError(ResponseHelper2::handleError)
                .observeOn(RxUtils.Workers.main())
                .doOnSubscribe(subscription -> subscribeChatStream(request, subscription));
    }

    /**
     * After the response transformer, every media URL in every group is prefixed by
     * prefixSessionKeys. The list's query value is then handed to memberRepository.
     */
    public Single<SessionList> fetchSessionList() {
        return apiService.getSessions(new EmptyRequest())
                .compose(ResponseHelper2.transformResponseMain(false))
                .map(ChatRepository::prefixSessionKeys)
                .doOnSuccess(this::saveSyncResponse);
    }

    /**
     * The busy flag is set on subscribe and cleared both on terminate and on dispose. This covers
     * success, error and cancellation.
     */
    public Single<String> createSession(ChatRequest request) {
        if (isLoading(request.getSessionId())) {
            return Single.error(new EmptyResultException());
        }

        // extractFirstResult comes after observeOn, so it runs on the main worker. An empty result
        // there surfaces as an ApiException to the subscriber.
        return apiService.createSession(request)
                .doOnSubscribe(disposable -> markChatLoaded(request, disposable))
                .doOnTerminate(() -> clearChatOnError(request))
                .doOnDispose(() -> clearChatOnCancel(request))
                .compose(ResponseHelper2.transformResponseIo(false))
                .observeOn(RxUtils.Workers.main())
                .map(ChatRepository::extractFirstResult);
    }

    /**
     * Clears the whole cache, including text-history entries, before deleting every picture row in
     * the background.
     */
    public void clearAllImages() {
        messagesBySession.clear();
        Completable.fromAction(chatHistoryDao::deleteAllImages)
                .subscribeOn(RxUtils.Workers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        LOG_TAG();
                        StringResolver.resolve("", "");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ErrorLogger.log(LOG_TAG(), StringResolver.resolve("", ""), e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Conversion and insert both happen inside fromAction on the io worker. The caller's list is
     * read later, not at call time.
     */
    public void saveMessages(long sessionId, List<ChatAnswerItem> chatItemslist) {
        Completable.fromAction(() -> insertChatHistory(chatItemslist, sessionId))
                .subscribeOn(RxUtils.Workers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        LOG_TAG();
                        StringResolver.resolve("", "");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ErrorLogger.log(LOG_TAG(), StringResolver.resolve("", ""), e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Same structure as sendChat, but it calls streamText and joins with joinTextParts. The flag
     * is handled by the TextRequest helper methods.
     */
    public Flowable<String> sendTextMessage(TextRequest request) {
        if (isLoading(request.getSessionId())) {
            return Flowable.error(new EmptyResultException());
        }

        return sessionApi.streamText(request)
                .map(ResponseHelper.responseChecker(gson))
                .concatMap(new RecordParser().asFunction()::apply)
                .buffer(100L, TimeUnit.MILLISECONDS)
                .map(ChatRepository::joinTextParts)
                .filter(ChatRepository::isNotEmpty)
                .doOnComplete(() -> clearFlagOnRequestCancel(request))
                .doFinally(() -> clearFlagOnRequestCancelAsync(request))
                .compose(RetryHelper.retryPolicy())
                .retry(RetryPolicy.defaultPolicy())
                .doOnError(ResponseHelper2::handleError)
                .observeOn(RxUtils.Workers.main())
                .doOnSubscribe(subscription -> subscribeTextRequest(request, subscription));
    }

    /**
     * Picture counterpart of saveMessages. The PaintAnswerItems become ChatImageHistoryBean rows
     * on the io worker.
     */
    public void saveMessageRecords(long sessionId, List<PaintAnswerItem> chatImageHistoryBeans) {
        Completable.fromAction(() -> insertMessageBeans(chatImageHistoryBeans, sessionId))
                .subscribeOn(RxUtils.Workers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        LOG_TAG();
                        StringResolver.resolve("", "");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ErrorLogger.log(LOG_TAG(), StringResolver.resolve("", ""), e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * sessionId goes only into the flag map; the request itself carries just the name. No busy
     * check is made here, but the flag is still set on subscribe. The returned SyncParams feed
     * requestSyncChat, and doOnTerminate sits after that flatMap, so the flag stays TRUE through
     * the whole polling phase.
     */
    public Single<SyncResponse> renameSession(long sessionId, String name) {
        return apiService.updateSessionName(new SessionNameRequest(name))
                .doOnSubscribe(disposable -> markSessionLoading(sessionId, disposable))
                .compose(ResponseHelper2.transformResponseIo(false))
                .flatMap(this::requestSyncChat)
                .doOnTerminate(() -> clearSessionStatus(sessionId))
                .observeOn(RxUtils.Workers.main())
                .doOnDispose(() -> clearSessionStatusOnStop(sessionId));
    }

    /**
     * doOnSuccess runs before the map, so memberRepository receives the query from the unmodified
     * detail. Subscribers then get the reordered, prefixed item list from prefixSessionContent.
     */
    public Single<List<MediaItem>> fetchRemoteSessions() {
        return apiService.listSessionsRemote(new EmptyRequest())
                .compose(ResponseHelper2.transformResponseMain(false))
                .doOnSuccess(this::saveSyncResult)
                .map(ChatRepository::prefixSessionContent);
    }

    /**
     * Thrown by joinStreamText and joinTextParts when a record carries the second name they check
     * for. The whole stream then fails.
     */
    public static class EmptyContentException extends Exception {
    }

    /**
     * Guarded by the busy check like createSession. It sends a RenameSessionRequest with the id
     * and content, then polls through requestSyncChatRetry. The flag is cleared once that polling
     * ends or the subscription is disposed.
     */
    public Single<SyncResponse> fetchSessionDetail(long sessionId, String content) {
        if (isLoading(sessionId)) {
            return Single.error(new EmptyResultException());
        }

        return apiService.renameSession(new RenameSessionRequest(sessionId, content))
                .doOnSubscribe(disposable -> markSessionLoaded(sessionId, disposable))
                .compose(ResponseHelper2.transformResponseIo(false))
                .flatMap(this::requestSyncChatRetry)
                .doOnTerminate(() -> clearLoadingOnError(sessionId))
                .observeOn(RxUtils.Workers.main())
                .doOnDispose(() -> clearLoadingOnStop(sessionId));
    }

    /* Thrown when a request is started while the session is still loading */
    public static class EmptyResultException extends Exception {
    }

    /**
     * Text-history counterpart of clearAllImages. It empties the entire cache, then deletes all
     * chat rows off-thread.
     */
    public void clearAllChats() {
        messagesBySession.clear();
        Completable.fromAction(chatHistoryDao::deleteAllChats)
                .subscribeOn(RxUtils.Workers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        LOG_TAG();
                        StringResolver.resolve("", "");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ErrorLogger.log(LOG_TAG(), StringResolver.resolve("", ""), e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Thrown for sync status 1. It is not a StopRetryException, so the retry predicates accept it
     * and polling goes on.
     */
    public static class RetryTimeoutException extends Exception {
    }

    /**
     * Used as the filter in sendTextMessage. It drops chunks that TextUtils reports empty,
     * including null.
     */
    public static boolean isNotEmpty(String responsebody) throws Throwable {
        return !TextUtils.isEmpty(responsebody);
    }

    /**
     * Prepends the list-wide prefix in place to each item URL, to the thumb URL when a thumb
     * exists, and to each part URL when the parts list exists. The same SessionList object is
     * returned. Example: prefix "p/" and item URL "a.png" give "p/a.png".
     */
    public static SessionList prefixSessionKeys(SessionList sessionList) throws Throwable {
        String prefix = sessionList.getPrefix();
        Iterator<SessionList.Group> groups = sessionList.getGroups().iterator();
        while (groups.hasNext()) {
            for (MediaItem item : groups.next().getItems()) {
                item.setUrl(prefix + item.getUrl());
                MediaItem.Thumb thumb = item.getThumb();
                if (thumb != null) {
                    thumb.setUrl(prefix + thumb.getUrl());
                }

                List<MediaPart> parts = item.getParts();
                if (parts != null) {
                    for (MediaPart part : parts) {
                        part.setUrl(prefix + part.getUrl());
                    }
                }
            }
        }

        return sessionList;
    }

    /**
     * The detail's session id is used both as the sessionKey stored on each item and as the text
     * prepended to its thumb, item and part URLs. A null item list yields an empty result.
     */
    public static List prefixSessionContent(ChatDetail detail) throws Throwable {
        String prefix = detail.getSessionId();
        List<MediaItem> items = detail.getItems();
        ArrayList result = new ArrayList<>();
        if (items != null) {
            for (MediaItem item : items) {
                item.setSessionKey(prefix);
                MediaItem.Thumb thumb = item.getThumb();
                if (thumb != null) {
                    thumb.setUrl(prefix + thumb.getUrl());
                }

                item.setUrl(prefix + item.getUrl());
                List<MediaPart> parts = item.getParts();
                if (parts != null) {
                    for (MediaPart part : parts) {
                        part.setUrl(prefix + part.getUrl());
                    }
                }

                // Items of type 1 go to the second place (or the first if the list is empty)
                if (item.getType() == 1) {
                    // Example with types [0,1,0,1] for items A, B, C, D: A gives [A], B goes to
                    // index 1 giving [A,B], C is appended giving [A,B,C], and D goes to index 1
                    // giving [A,D,B,C]. Later type-1 items therefore sit ahead of earlier ones.
                    int index = 0;
                    if (result.size() > 0) {
                        index = 1;
                    }

                    result.add(index, item);
                } else {
                    result.add(item);
                }
            }
        }

        return result;
    }

    /**
     * Marks the session busy when the stream subscriber attaches.
     */
    private void subscribeTextRequest(TextRequest request, Subscription subscription) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.TRUE);
        // 2147483647 is Integer.MAX_VALUE, so this asks the upstream subscription for effectively
        // unbounded items.
        subscription.request(2147483647L);
    }

    /**
     * Runs from doOnComplete; the method below runs from doFinally. Both write FALSE, so a
     * completed stream clears the flag twice with no harm.
     */
    private void clearFlagOnRequestCancel(TextRequest request) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.FALSE);
    }

    private void clearFlagOnRequestCancelAsync(TextRequest request) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.FALSE);
    }

    /**
     * Forwards the list's query value to memberRepository as a side effect of a successful
     * fetchSessionList.
     */
    private void saveSyncResponse(SessionList sessionList) throws Throwable {
        memberRepository.setQuery(sessionList.getQuery());
    }

    /**
     * The Disposable is not used; only the busy flag is set.
     */
    private void markChatLoaded(ChatRequest request, Disposable disposable) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.TRUE);
    }

    private void clearChatOnError(ChatRequest request) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.FALSE);
    }

    private void clearChatOnCancel(ChatRequest request) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.FALSE);
    }

    /**
     * The list is raw and cast per element to ChatAnswerItem, so any other element type fails with
     * ClassCastException inside the Completable and is only logged. The sessionId argument, not
     * any id on the item, becomes the row's session.
     */
    private void insertChatHistory(List chatItemslist, long sessionId) throws Throwable {
        ArrayList<ChatHistoryBean> newList = new ArrayList<>(chatItemslist.size());
        for (ChatAnswerItem chatAnswerItem : (List<ChatAnswerItem>) chatItemslist) {
            newList.add(new ChatHistoryBean(chatAnswerItem.getId(), sessionId, chatAnswerItem.getRoleId(), chatAnswerItem.getGptRoleId(), chatAnswerItem.getContent(), chatAnswerItem.getImageUrl(), chatAnswerItem.getThumbUrl(), chatAnswerItem.isPreset()));
        }

        this.chatHistoryDao.insertChats(newList);
    }

    /**
     * Mirrors insertChatHistory for PaintAnswerItem into ChatImageHistoryBean. Rows are inserted
     * through insertImages in one call.
     */
    private void insertMessageBeans(List chatImageHistoryBeans, long sessionId) throws Throwable {
        ArrayList<ChatImageHistoryBean> beans = new ArrayList<>(chatImageHistoryBeans.size());
        for (PaintAnswerItem paintAnswerItem : (List<PaintAnswerItem>) chatImageHistoryBeans) {
            beans.add(new ChatImageHistoryBean(paintAnswerItem.getId(), sessionId, paintAnswerItem.getRoleId(), paintAnswerItem.getGptRoleId(), paintAnswerItem.getContent(), paintAnswerItem.getImageUrl(), paintAnswerItem.getThumbUrl(), paintAnswerItem.isPreset()));
        }

        this.chatHistoryDao.insertImages(beans);
    }

    /**
     * Called from doOnTerminate in renameSession, after polling succeeds or fails.
     */
    private void clearSessionStatus(long sessionId) throws Throwable {
        sessionLoadingFlags.put(sessionId, Boolean.FALSE);
    }

    private void clearSessionStatusOnStop(long sessionId) throws Throwable {
        sessionLoadingFlags.put(sessionId, Boolean.FALSE);
    }

    /**
     * Removes the text-history rows that the DAO's getChatsByRole returns for this session.
     */
    private void deleteSessionRecord(long sessionId) throws Throwable {
        this.chatHistoryDao.deleteChatsByRole(sessionId);
    }

    /*消息存入本机*/
    private void cacheMessages(long sessionId, List list) throws Throwable {
        // Overwrites any list already cached for the session, including a picture list.
        this.messagesBySession.put(sessionId, list);
    }

    /*图片信息存入本机*/
    private void cacheSessionMessages(long sessionId, List list) throws Throwable {
        this.messagesBySession.put(sessionId, list);
    }

    /*从本机去寻找数据*/
    private List queryHistory(long sessionId) throws Exception {
        // Runs inside fromCallable, so it executes on whatever thread subscribes unless the
        // transformer moves it. The rows are ChatHistoryBean, as toChatMessages expects.
        return this.chatHistoryDao.getChatsByRole(sessionId);
    }

    /**
     * Returns ChatImageHistoryBean rows, which toMessageRecords casts to.
     */
    private List queryMessagesLocal(long sessionId) throws Exception {
        return this.chatHistoryDao.getImagesByRole(sessionId);
    }

    private void deleteSessionMessages(long sessionId) throws Throwable {
        this.chatHistoryDao.deleteImagesByRole(sessionId);
    }

    /**
     * Only the first message is read. A null or empty message list, or a null first element, falls
     * through to the ApiException with code -1.
     */
    public static String extractFirstResult(ChatResponse response) throws Throwable {
        List<ChatMessage> messages = response.getMessages();
        if (messages != null && messages.size() > 0) {
            ChatMessage message = messages.get(0);
            if (message != null) {
                return message.getContent();
            }
        }

        throw new ResponseHelper2.ApiException(-1, StringResolver.resolve("", ""));
    }

    private void markSessionLoaded(long sessionId, Disposable disposable) throws Throwable {
        sessionLoadingFlags.put(sessionId, Boolean.TRUE);
    }

    /**
     * Any error except StopRetryException counts as retryable, including network failures and
     * RetryTimeoutException.
     */
    public static boolean isRetryableLoadError(Throwable flag) throws Throwable {
        return !(flag instanceof StopRetryException);
    }

    public static boolean isRetryableError(Throwable flag) throws Throwable {
        return !(flag instanceof StopRetryException);
    }

    /**
     * Polls the sync endpoint for the id returned by the rename call. checkLoadResponse turns
     * statuses 1 and others into exceptions. RxUtils.retryDelay gets isRetryableLoadError together
     * with 20 and 3000 ms, so status 1 leads to another poll and a StopRetryException ends the
     * chain with that error.
     */
    private SingleSource requestSyncChatRetry(SyncParams params) throws Throwable {
        return this.apiService.syncChat(new SyncRequest(params.getSessionId()))
                .compose(ResponseHelper2.transformResponseIo(false))
                .map(ChatRepository::checkLoadResponse)
                .retryWhen(RxUtils.retryDelay(ChatRepository::isRetryableLoadError, 20, 3000L, TimeUnit.MILLISECONDS));
    }

    /**
     * Identical polling for renameSession, using checkSyncResponse and isRetryableError.
     */
    private SingleSource requestSyncChat(SyncParams params) throws Throwable {
        return this.apiService.syncChat(new SyncRequest(params.getSessionId()))
                .compose(ResponseHelper2.transformResponseIo(false))
                .map(ChatRepository::checkSyncResponse)
                .retryWhen(RxUtils.retryDelay(ChatRepository::isRetryableError, 20, 3000L, TimeUnit.MILLISECONDS));
    }

    private void markSessionLoading(long sessionId, Disposable disposable) throws Throwable {
        sessionLoadingFlags.put(sessionId, Boolean.TRUE);
    }

    private void clearLoadingOnError(long sessionId) throws Throwable {
        sessionLoadingFlags.put(sessionId, Boolean.FALSE);
    }

    private void clearLoadingOnStop(long sessionId) throws Throwable {
        sessionLoadingFlags.put(sessionId, Boolean.FALSE);
    }

    /**
     * Ends sync polling. flag is true only when the status was 4.
     */
    public static class StopRetryException extends Exception {
        public final boolean flag;

        public StopRetryException(boolean flag) {
            this.flag = flag;
        }

        /**
         * Returns the same field as isBlocked.
         */
        public boolean getFlag() {
            return flag;
        }

        /** Whether the picture job stopped because its prompt was blocked (status 4). */
        public boolean isBlocked() {
            return flag;
        }
    }

    /**
     * Concatenates the values of the records whose name equals the first resolved key, in buffer
     * order. Records with other names are skipped, unless a name equals the second resolved key,
     * which aborts the stream. Example: a window with matching values "He", "l", "lo" yields
     * "Hello"; an empty window yields "", which the filter drops.
     */
    public static String joinStreamText(List list) throws Throwable {
        StringBuilder builder = new StringBuilder();
        for (RecordParser.Record record : (List<RecordParser.Record>) list) {
            if (Objects.equals(record.getName(), StringResolver.resolve("", ""))) {
                builder.append(record.getValue());
            } else if (Objects.equals(record.getName(), StringResolver.resolve("", ""))) {
                throw new EmptyContentException();
            }
        }

        return builder.toString();
    }

    /**
     * Same joining rule as joinStreamText, used by sendTextMessage.
     */
    public static String joinTextParts(List list) throws Throwable {
        StringBuilder builder = new StringBuilder();
        for (RecordParser.Record record : (List<RecordParser.Record>) list) {
            if (Objects.equals(record.getName(), StringResolver.resolve("", ""))) {
                builder.append(record.getValue());
            } else if (Objects.equals(record.getName(), StringResolver.resolve("", ""))) {
                throw new EmptyContentException();
            }
        }

        return builder.toString();
    }

    // Status 2 is final, status 1 is retried, any other status stops the retries
    public static SyncResponse checkSyncResponse(SyncResponse syncResponse) throws Throwable {
        int status = syncResponse.getStatus();
        if (status == 2) {
            return syncResponse;
        } else if (status == 1) {
            // Status 1 means not ready yet. This exception lets the retry predicate schedule
            // another poll.
            throw new RetryTimeoutException();
        } else {
            // Any status other than 1 or 2 stops polling. For example, status 4 gives
            // StopRetryException(true) and status 3 gives StopRetryException(false).
            throw new StopRetryException(status == 4);
        }
    }

    /**
     * Same status mapping as checkSyncResponse, used by fetchSessionDetail's polling.
     */
    public static SyncResponse checkLoadResponse(SyncResponse syncResponse) throws Throwable {
        int status = syncResponse.getStatus();
        if (status == 2) {
            return syncResponse;
        } else if (status == 1) {
            throw new RetryTimeoutException();
        } else {
            throw new StopRetryException(status == 4);
        }
    }

    /**
     * Filter for sendChat chunks. Null or empty strings are dropped.
     */
    public static boolean isNotBlankText(String responsebody) throws Throwable {
        return !TextUtils.isEmpty(responsebody);
    }

    /**
     * Rebuilds PaintAnswerItems from picture rows. Unlike toChatMessages, no preset value is
     * passed to the builder.
     */
    public static List<ChatItem> toMessageRecords(List list) throws Throwable {
        List records = new ArrayList<>(list.size());
        for (ChatImageHistoryBean chatImageHistoryBean : (List<ChatImageHistoryBean>) list) {
            records.add(new PaintAnswerItem.Builder().setId(chatImageHistoryBean.getId()).setRoleId(chatImageHistoryBean.getRoleId()).setSessionId(chatImageHistoryBean.getSessionId()).setGptRoleId(chatImageHistoryBean.getGptRoleId()).setImageUrl(chatImageHistoryBean.getImageUrl()).setThumbUrl(chatImageHistoryBean.getThumbUrl()).setContent(chatImageHistoryBean.getContent()).build());
        }
        return records;
    }

    /**
     * Rebuilds ChatAnswerItems. The stored preset int becomes true only when it equals 1, so 0 or
     * any other value reads as false.
     */
    public static List<ChatItem> toChatMessages(List list) throws Throwable {
        List arrayList = new ArrayList<>(list.size());
        for (ChatHistoryBean chatHistoryBean : (List<ChatHistoryBean>) list) {
            arrayList.add(new ChatAnswerItem.Builder().setId(chatHistoryBean.getId()).setRoleId(chatHistoryBean.getRoleId()).setSessionId(chatHistoryBean.getSessionId()).setGptRoleId(chatHistoryBean.getGptRoleId()).setContent(chatHistoryBean.getContent()).setImageUrl(chatHistoryBean.getImageUrl()).setThumbUrl(chatHistoryBean.getThumbUrl()).setPreset(chatHistoryBean.getIsPreset() == 1).build());
        }
        return arrayList;
    }

    /**
     * Marks the session busy and requests Integer.MAX_VALUE items for the sendChat stream.
     */
    private void subscribeChatStream(ChatRequest request, Subscription subscription) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.TRUE);
        subscription.request(2147483647L);
    }

    /**
     * Runs on completion; clearChatOnStop runs in doFinally for error and cancel as well.
     */
    private void clearChatOnSend(ChatRequest request) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.FALSE);
    }

    private void clearChatOnStop(ChatRequest request) throws Throwable {
        sessionLoadingFlags.put(request.getSessionId(), Boolean.FALSE);
    }

    /**
     * Forwards the detail's query to memberRepository before fetchRemoteSessions reorders the
     * items.
     */
    private void saveSyncResult(ChatDetail detail) throws Throwable {
        memberRepository.setQuery(detail.getQuery());
    }

}
