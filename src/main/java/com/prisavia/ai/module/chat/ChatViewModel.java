/*
 * Drives a chat screen with several roles: it loads the role list, tracks the selected role in
 * currentRole and publishes that role's message list through chatItems, along with a set of
 * one-shot UI events. A change of role reaches onChanged through distinctRole, which restores
 * messages from the repository cache or loads stored history. sendText routes each input by role
 * type: image generation for type 2 roles, a streamed reply built with ChatRequest for type 1
 * roles, and a streamed reply built with PromptRequest otherwise. Each send path appends the user
 * item and an empty answer item to a copy of the list and publishes it. It then changes the answer
 * item as results arrive and saves the pair. Request context is rebuilt from the list on every
 * send, limited to items carrying the current sessionId and to MAX_CONTEXT_LENGTH characters,
 * while EventBus events keep the role list in step with role edits, deletions and refresh
 * requests.
 */
package com.prisavia.ai.module.chat;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.garnerix.pro.R;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.api.request.PromptRequest;
import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.module.diy.edit.AiEditActivity;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.KeyBoardUtil;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.core.SingleObserver;

import rx.RxUtils;

import event.SingleLiveEvent;

import result.DiyListResult;
import model.SyncResponse;

import model.ChangeChatRoleEvent;
import model.ChatMessage;
import model.HistoryRecord;
import model.MediaItem;
import media.MediaKey;
import model.QuestionInfo;
import model.RefreshChatRoleListEvent;

import app.chat.repository.ApiClient;
import repository.ChatConfig;
import app.chat.repository.ChatRepository;
import app.chat.repository.MemberRepository;
import repository.DiyRepository;
import repository.ModerationRepository;

import org.greenrobot.eventbus.Subscribe;

import chatitem.ChatAnswerItem;
import chatitem.ChatItem;
import chatitem.PaintAnswerItem;
import chatitem.PresetQuestionItem;

import prefs.SharedPrefsHolder;
import logging.ErrorLogger;
import app.AppContext;
import app.AppSession;
import app.text.StringResolver;

/**
 * Registers as an observer of its own distinctRole, so role changes flow into onChanged;
 * observeForever has no lifecycle owner, so the registration is removed again in onCleared.
 */
@HiltViewModel
public class ChatViewModel extends BaseViewModel implements Observer<MediaItem> {
    public static final String TAG = "ChatViewModel";
    /**
     * 每次请求支持的最大上下文长度
     */
    public static final int MAX_CONTEXT_LENGTH = 3072;

    public final ChatRepository chatRepository;
    /**
     * Supplies the login state through getHasQuery; callers test it with BooleanUtils.isTrue.
     */
    public final MemberRepository loginRepository;

    public final DiyRepository diyRepository;

    public final ApiClient chatCache;

    public final ModerationRepository moderationRepository;
    /**
     * 用户输入
     */
    public final MutableLiveData<String> inputText = new MutableLiveData<>();
    /**
     * 所有角色列表
     */
    public final MutableLiveData<List<MediaItem>> messageList = new MutableLiveData<>();
    /**
     * 当前角色
     */
    public final MutableLiveData<MediaItem> currentRole = new MutableLiveData<>(null);

    /**
     * Both events carry the whole role list, emitted by onCopyClick and openEditor once
     * messageList is loaded.
     */
    public final SingleLiveEvent<List<MediaItem>> copyEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<List<MediaItem>> editEvent = new SingleLiveEvent<>();
    /**
     * The list shown for the current role; send paths publish new ArrayList copies instead of
     * editing the published list, but they change the item objects held inside it.
     */
    public final MutableLiveData<List<ChatItem>> chatItems = new MutableLiveData<>();

    /**
     * 监听新添加的单条消息
     */
    public final SingleLiveEvent<ChatItem> newItemEvent = new SingleLiveEvent<>();
    /**
     * Drops repeated values that are equal to the previous one, so setting an equal role again
     * does not make onChanged reload messages; equality is decided by MediaItem.equals.
     */
    public final LiveData<MediaItem> distinctRole = Transformations.distinctUntilChanged(currentRole);
    public final SingleLiveEvent<?> resetEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> diyEmptyEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<AiDiyBean> selectedDiy = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> showInputTip = new SingleLiveEvent<>();
    /**
     * Written only by updateSendEnabled, which sets it true when the login state is not true.
     */
    public final MutableLiveData<Boolean> canSend = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> guideVisible = new MutableLiveData<>();
    public final SingleLiveEvent<ChatAnswerItem> refreshItemEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<PresetQuestionItem> retryEvent = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> showRoleTip = new MutableLiveData<Boolean>();
    public final SingleLiveEvent<?> emptyInputEvent = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> panelVisible = new MutableLiveData<>(false);
    /**
     * Raised when checkDiyReviews finds a passed record; cleared by onRoleSwitched,
     * onRoleCancelled, or when onChanged lands on lastRoleId.
     */
    public final MutableLiveData<Boolean> isGenerating = new MutableLiveData<>(false);
    /**
     * Set by resolveHistory: true when a rejected record comes before any passed record, false
     * when neither kind is found; dismissBlockedAlert clears it.
     */
    public final MutableLiveData<Boolean> sensitiveFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> paintEnabled = new MutableLiveData<>(false);
    public final SingleLiveEvent<Object> dismissEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<MediaKey> linkEvent = new SingleLiveEvent<>();

    /**
     * Tags every new item and filters request context: the two request builders keep only items
     * whose sessionId equals this value, so replacing it hides all earlier messages from the next
     * request without removing them from the screen.
     */
    public long sessionId;
    /**
     * Role id of the first passed record seen by resolveHistory; onRoleSwitched switches to it and
     * onChanged compares against it.
     */
    public long lastRoleId;

    /**
     * Key under which hideGuide stores false.
     */
    public final String guidePrefKey = StringResolver.resolve("", "");
    /**
     * Set by onRefreshChatRoleListEvent and cleared only when loadMessages succeeds, so
     * reloadIfNeeded retries a requested refresh whose load failed.
     */
    public boolean needsReload;

    @javax.inject.Inject
    public ChatViewModel(ChatRepository chatRepository, MemberRepository loginRepository,
                         DiyRepository diyRepository,
                         ApiClient chatCache,
                         ModerationRepository moderationRepository) {
        this.chatRepository = chatRepository;
        this.loginRepository = loginRepository;
        this.diyRepository = diyRepository;
        this.chatCache = chatCache;
        this.moderationRepository = moderationRepository;

        // Registered before loadMessages so that the role applyMessageList picks when the list
        // arrives is delivered to onChanged.
        distinctRole.observeForever(this);

        loadMessages();

        // Gives the first send a session id even before any history loads; onChanged, loadHistory
        // and loadPaintHistory later replace it with a stored session's id.
        generateSessionId();

        // Subscribes the @Subscribe handlers below; the matching unregister in onCleared stops the
        // bus from holding this instance.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Reads a stored flag with a default of true, so with nothing stored the guide is visible.
        guideVisible.setValue(SharedPrefsHolder.getPrefs().getBoolean(StringResolver.resolve("", ""), true));
    }

    /**
     * The flatMap step of checkDiyReviews. It scans records in order, skipping nulls, and the
     * first record that is TYPE_PASSED or TYPE_REJECTED decides the outcome. A passed record
     * stores its role id in lastRoleId and continues with a fresh role-list fetch. A rejected one
     * raises sensitiveFlag and fails the chain. If neither appears, the flag is cleared and the
     * chain also fails, so checkDiyReviews reaches onSuccess only after a passed record. Example:
     * records [null, REJECTED, PASSED] stop at REJECTED.
     */
    private SingleSource<List<MediaItem>> resolveHistory(List<HistoryRecord> history) throws Throwable {
        for (HistoryRecord historyItem : history) {
            if (historyItem == null) {
                continue;
            }
            if (historyItem.getType() == AiDiyBean.TYPE_PASSED) {
                lastRoleId = historyItem.getRoleId();
                return chatRepository.fetchRemoteSessions();
            }
            if (historyItem.getType() == AiDiyBean.TYPE_REJECTED) {
                sensitiveFlag.setValue(true);
                return Single.error(new Exception(StringResolver.resolve("", "")));
            }
        }
        sensitiveFlag.setValue(false);
        return Single.error(new Exception(StringResolver.resolve("", "")));
    }

    /**
     * Exposes currentRole itself, which notifies even when an equal role is set again, unlike
     * distinctRole.
     */
    public LiveData<MediaItem> getRoleLiveData() {
        return currentRole;
    }

    /**
     * Id 0 stands for no role, so comparisons against a role id treat a missing role as 0.
     */
    public long getCurrentRoleId() {
        MediaItem value = currentRole.getValue();
        return value == null ? 0 : value.getId();
    }

    public MutableLiveData<String> getInputText() {
        return inputText;
    }

    /**
     * Fetches the role list and hands it to applyMessageList, which also picks the current role;
     * on failure only the stack trace is printed and needsReload keeps its value.
     */
    public final void loadMessages() {
        chatRepository.fetchRemoteSessions()
            .subscribe(new SingleObserver<List<MediaItem>>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                    // Handing the subscription to addDisposable ties it to this ViewModel's
                    // lifetime.
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(@NonNull List<MediaItem> items) {
                    needsReload = false;
                    applyMessageList(items);
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
    }

    /**
     * Runs at the end of sendText. When the login state is not true it fires emptyInputEvent,
     * records an analytics event and sets canSend true; when the user is logged in, canSend
     * becomes false.
     */
    public void updateSendEnabled() {
        boolean visible = !BooleanUtils.isTrue(getLoginStateLive().getValue());
        if (visible) {
            emptyInputEvent.call();
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }
        canSend.setValue(visible);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        distinctRole.removeObserver(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the current diy list value synchronously and posts the first TYPE_REJECTED bean to
     * selectedDiy; a missing state, a null inner list or no such bean fires diyEmptyEvent instead.
     */
    public void loadDiyBean() {
        DiyListResult state =
            (DiyListResult) diyRepository.getDiyListLive().getValue();

        if (state == null || state.getList() == null) {
            diyEmptyEvent.call();
            return;
        }
        for (AiDiyBean bean : state.getList()) {
            if (bean.getType() == AiDiyBean.TYPE_REJECTED) {
                selectedDiy.setValue(bean);
                return;
            }
        }
        diyEmptyEvent.call();
    }

    public void dismissBlockedAlert() {
        sensitiveFlag.setValue(false);
    }

    /**
     * Starts a follow-up job for an answer that is already shown. It sends the answer's text
     * through renameSession and fills the answer's image url and prompt from the SyncResponse. It
     * does nothing when the answer text is empty. It is called from handleTextReply for type 1
     * roles and from resendLast.
     */
    public final void sendTextMessage(ArrayList<ChatItem> items, long roleId, ChatAnswerItem userItem,
                                      ChatAnswerItem answerItem) {
        String input = answerItem.getText();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        chatRepository.renameSession(roleId, input)
            .subscribe(new SingleObserver<SyncResponse>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                    // The list and cache are published in onSubscribe, before any result, so the
                    // loading state shows at once.
                    chatItems.setValue(items);
                    chatRepository.putCachedMessages(roleId, items);
                    answerItem.setLoading(true);
                    answerItem.setLast(true);
                    answerItem.setImageFailed(false);
                }

                @Override
                public void onSuccess(@NonNull SyncResponse job) {
                    answerItem.setImageUrl(job.getImageUrl());
                    answerItem.setImagePrompt(job.getPrompt());
                    answerItem.setLoading(false);
                    // Only a successful job saves the user and answer pair; failures leave stored
                    // history untouched.
                    persistChatItems(roleId, userItem, answerItem);
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    ErrorLogger.warn(
                        TAG,
                        StringResolver.resolve("", ""),
                        t.getMessage()
                    );
                    // Every failure marks the image as failed, but only EmptyResultException marks
                    // the whole answer failed, which keeps it out of later request context.
                    answerItem.setImageFailed(true);
                    ResponseHelper2.ApiException apiException =
                        t instanceof ResponseHelper2.ApiException ? ((ResponseHelper2.ApiException) t) :
                            null;

                    if (apiException != null) {
                        if (apiException.getCode() != -104) {
                            apiException.getCode();
                        }
                    } else {
                        if (t instanceof ChatRepository.EmptyResultException) {
                            answerItem.setFailed(true);
                        } else if (t instanceof ChatRepository.StopRetryException) {
                            boolean isBlocked = ((ChatRepository.StopRetryException) t).isBlocked();
                        }
                    }
                    // Loading is cleared last, so every error branch ends out of the loading
                    // state.
                    answerItem.setLoading(false);
                }
            });
    }

    public LiveData<Boolean> getLoginStateLive() {
        return loginRepository.getHasQuery();
    }

    /**
     * Loads review records and lets resolveHistory decide the outcome. On success it raises
     * isGenerating and applies the refetched role list. Every failure, including the deliberate
     * ones raised by resolveHistory, only writes a debug log line.
     */
    public void checkDiyReviews() {
        diyRepository.loadHistoryRecords()
            .flatMap(this::resolveHistory)
            .subscribe(new SingleObserver<List<MediaItem>>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(@NonNull List<MediaItem> mediaItems) {
                    isGenerating.setValue(true);
                    applyMessageList(mediaItems);
                    EventReporter.trackEvent(StringResolver.resolve("", ""));
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    ErrorLogger.debug(TAG,
                        StringResolver.resolve("", "") + t.getMessage());
                }
            });
    }

    /**
     * Clears isGenerating and calls the EventBus handler directly with an event for lastRoleId, so
     * that role, if present in messageList, becomes current; this relies on checkDiyReviews having
     * set lastRoleId first.
     */
    public void onRoleSwitched() {
        isGenerating.setValue(false);
        onChangeChatRoleEvent(new ChangeChatRoleEvent(lastRoleId));
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public LiveData<ChatItem> getNewItemLive() {
        return newItemEvent;
    }

    public void onRoleCancelled() {
        isGenerating.setValue(false);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    /**
     * Final step of both streaming send paths, run once the stream completes. The text checked is
     * the answer item's own text, or the full streamed text when the item stayed empty because
     * onNext skipped display. When both are empty, nothing is checked or saved. The moderation
     * result is delivered through the main-thread scheduler transformer before any LiveData or
     * item changes.
     */
    public final void handleTextReply(ArrayList<ChatItem> items, long roleId, ChatAnswerItem userItem,
                                      ChatAnswerItem answerItem, String text) {
        String input = answerItem.getText();
        if (TextUtils.isEmpty(input) && TextUtils.isEmpty(text)) {
            return;
        }
        String inputText = TextUtils.isEmpty(input) ? text : input;
        moderationRepository.checkText(inputText, 2)
            .compose(RxUtils.SchedulerProvider.main())
            .subscribe(new SingleObserver<Boolean>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                }

                @Override
                public void onSuccess(@NonNull Boolean illegal) {
                    // A flagged reply is replaced with a local message and marked failed, which
                    // also keeps it out of later request context.
                    if (illegal) {
                        answerItem.setFailed(true);
                        answerItem.setText(AppContext.getAppContext().getString(R.string.chat_illegal_message));
                    } else {
                        // Uses the raw streamed text rather than the displayed one and removes
                        // every occurrence of a resolved substring before showing it.
                        String replaceText = text.replace(StringResolver.resolve("", ""), "");
                        answerItem.setText(replaceText);
                        MediaItem item = currentRole.getValue();
                        // The role checked here is whichever role is current when moderation
                        // finishes, not necessarily roleId; for a type 1 role whose reply contains
                        // a second resolved substring, the same items go on to sendTextMessage.
                        if (item != null && item.getType() == 1 && text.contains(StringResolver.resolve(
                            "",
                            ""
                        ))) {
                            sendTextMessage(items, roleId, userItem, answerItem);
                        }
                    }
                    // Saved in both branches, so for a flagged reply the stored history holds the
                    // replacement message.
                    persistChatItems(roleId, userItem, answerItem);
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    // The check could not be made, so the answer is kept as it was shown.
                    t.printStackTrace();
                    // the check could not be made: the answer is kept as it was shown
                    persistChatItems(roleId, userItem, answerItem);
                }
            });
    }

    public void finishChatPage() {
        AppSession.getCurrentActivity().finishAfterTransition();
    }

    /**
     * Exposes diyEmptyEvent, which loadDiyBean and onPaintToggled also fire.
     */
    public LiveData<?> getScrollEventLive() {
        return diyEmptyEvent;
    }

    /**
     * For role 10001 the tip shows until a stored flag is true, and the flag defaults to false, so
     * it shows on a first visit; every other role hides the tip.
     */
    public final void applyGuideForRole(long roleId) {
        if (roleId == 10001) {
            boolean guideShown = SharedPrefsHolder.getPrefs()
                .getBoolean(StringResolver.resolve("", ""), false);
            showRoleTip.setValue(!guideShown);
        } else {
            showRoleTip.setValue(false);
        }
    }

    public LiveData<AiDiyBean> getSelectedDiyLive() {
        return selectedDiy;
    }

    @Override
    public void onChanged(MediaItem newRole) {
        dismissEvent.call();
        if (newRole == null) {
            return;
        }
        applyGuideForRole(newRole.getId());
        final long roleId = newRole.getId();
        // Returning to the role found by checkDiyReviews clears the generating state.
        if (roleId == lastRoleId) {
            isGenerating.setValue(false);
        }
        List<ChatItem> cached = chatRepository.getCachedMessages(roleId);
        if (cached != null && cached.size() > 0) {
            for (ChatItem item : cached) {
                if (item instanceof ChatAnswerItem) {
                    ChatAnswerItem answerItem = (ChatAnswerItem) item;
                    // Only an item whose first index equals size − 1 is marked last; in a 5-item
                    // list that is index 4.
                    answerItem.setLast(cached.indexOf(item) == cached.size() - 1);
                } else if (item instanceof PaintAnswerItem) {
                    PaintAnswerItem answerItem = (PaintAnswerItem) item;
                    answerItem.setLast(cached.indexOf(item) == cached.size() - 1);
                }
            }
            // Resuming the cached session id keeps these messages eligible as context for the next
            // request.
            sessionId = cached.get(0).getSessionId();
            chatItems.setValue(cached);
        } else {
            if (newRole.getType() == 2) {
                loadPaintHistory(newRole, roleId);
            } else {
                loadHistory(newRole, roleId);
            }
        }
    }

    public LiveData<?> getResetEventLive() {
        return resetEvent;
    }

    public LiveData<MediaKey> getLinkEventLive() {
        return linkEvent;
    }

    /**
     * Sends a streamed reply request built with PromptRequest, with the last argument true. A
     * working copy of the list is made: existing answers lose their last flag, then the user item
     * is appended, then the request is built, so the new user message is its newest context entry.
     * Only after that is the empty answer placeholder appended, which keeps the placeholder out of
     * the context.
     */
    public final void streamReplyText(long roleId, ChatAnswerItem userItem, int roleType) {
        ArrayList<ChatItem> pendingList = new ArrayList<>();
        List<ChatItem> current = chatItems.getValue();
        if (current != null) {
            for (ChatItem item : current) {
                if (item instanceof ChatAnswerItem) {
                    ((ChatAnswerItem) item).setLast(false);
                }
            }
            pendingList.addAll(current);
        }
        pendingList.add(userItem);

        PromptRequest request = buildPromptRequest(roleId, pendingList, roleType, true);

        ChatAnswerItem answerItem = createChatItem(1, null, false);
        pendingList.add(answerItem);

        chatRepository.sendChat(request).subscribe(new FlowableSubscriber<String>() {
            public final StringBuilder builder = new StringBuilder();

            @Override
            public void onSubscribe(@NonNull org.reactivestreams.Subscription d) {
                // Publishing and caching happen in onSubscribe, so the placeholder appears before
                // the first chunk; refreshItemEvent fires only if the user is still on roleId.
                chatItems.setValue(pendingList);
                chatRepository.putCachedMessages(roleId, pendingList);
                answerItem.setStreaming(true);
                answerItem.setLast(true);

                if (roleId == getCurrentRoleId()) {
                    refreshItemEvent.setValue(answerItem);
                }
            }

            @Override
            public void onNext(String s) {
                // Chunks are shown only when the SDK is initialized or silent mode is off, but the
                // builder always collects them, so handleTextReply still gets the full reply.
                if (TurboSdk.isInitialized() || !ChatConfig.isSilentMode()) {
                    answerItem.setText(answerItem.getText() + s);
                }
                builder.append(s);
            }

            @Override
            public void onComplete() {
                answerItem.setStreaming(false);
                hideGuide();
                // Moderation and saving happen only here, after the whole stream; an errored
                // stream is never saved by this path.
                handleTextReply(pendingList, roleId, userItem, answerItem, builder.toString());
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.error(TAG, StringResolver.resolve("", ""), e);

                // EmptyResultException shows the blocked message and marks the answer failed,
                // which removes it from later context.
                if (e instanceof ChatRepository.EmptyResultException) {
                    answerItem.setFailed(true);
                    answerItem.setText(AppContext.getAppContext()
                        .getString(R.string.chat_blocked_failed_message));
                } else if (e instanceof ResponseHelper2.ApiException) {
                    ResponseHelper2.ApiException error = ((ResponseHelper2.ApiException) e);
                    // Codes 1000 and 1001 show the limit message, republish the list, hide the
                    // guide and fire resetEvent.
                    if (error.getCode() == 1000 || error.getCode() == 1001) {
                        answerItem.setFailed(true);
                        answerItem.setText(AppContext.getAppContext()
                            .getString(R.string.chat_limit_message));

                        chatItems.setValue(pendingList);
                        hideGuide();

                        resetEvent.call();
                    } else if (error.getCode() == 1003) {
                        answerItem.setFailed(true);
                        answerItem.setText(error.getErrorMessage());

                        // For code 1003 the user message is removed from a published and cached
                        // copy, while the failed answer stays; pendingList itself is left as it
                        // was.
                        ArrayList<ChatItem> snapshot = new ArrayList<>(pendingList);
                        snapshot.remove(userItem);

                        chatItems.setValue(snapshot);
                        chatRepository.putCachedMessages(roleId, snapshot);
                    } else if (error.getCode() == 1002) {
                        // Code 1002 starts a new session, so the next request carries none of the
                        // messages now on screen.
                        generateSessionId();
                        answerItem.setFailed(true);
                        answerItem.setText(error.getErrorMessage());
                    } else if (error.getCode() == 1006) {
                        answerItem.setFailed(true);
                        answerItem.setText(AppContext.getAppContext()
                            .getString(R.string.chat_no_login));
                    } else {
                        // Any other API code shows the server message without the failed mark;
                        // once streaming is cleared the item has text, so a later request build
                        // can include it as context.
                        answerItem.setText(error.getErrorMessage());
                    }
                } else {
                    answerItem.setFailed(true);
                    answerItem.setText(AppContext.getAppContext()
                        .getString(R.string.chat_failed_message));
                }
                // Cleared after all branches, so every error leaves the item out of the streaming
                // state.
                answerItem.setStreaming(false);
            }
        });
    }

    /**
     * Returns true when it had to start a load; openEditor, onCopyClick and resetChat stop in that
     * case because messageList has nothing to act on yet.
     */
    public boolean loadMessagesIfEmpty() {
        List<MediaItem> list = messageList.getValue();
        if (list == null || list.size() == 0) {
            loadMessages();
            return true;
        }
        return false;

    }

    /**
     * Makes the role with id 10035 current when it is in messageList; the loop does not break, so
     * each match is set in turn and the last one wins.
     */
    public final void selectWelcomeRole(PresetQuestionItem welcomeItem) {
        List<MediaItem> list = messageList.getValue();
        if (list == null) {
            return;
        }
        for (MediaItem mediaItem : list) {
            if (mediaItem.getId() == 10035) {
                currentRole.setValue(mediaItem);
            }
        }
    }

    /**
     * Keeps the current role across reloads by id. If a non-null item with the same id is in the
     * new list, that new object becomes current, and onChanged runs only if it is not equal to the
     * old one. Otherwise the first item is chosen, and an empty list leaves currentRole unchanged.
     * Example: with current id 7, a new list with ids [3, 7] selects the 7 entry, while [3, 5]
     * selects 3.
     */
    public final void applyMessageList(@NonNull List<MediaItem> list) {
        messageList.setValue(list);
        if (list.size() > 0) {
            if (currentRole.getValue() != null) {
                for (MediaItem item : list) {
                    if (item == null) {
                        continue;
                    }
                    if (item.getId() == currentRole.getValue()
                        .getId()) {
                        currentRole.setValue(item);
                        return;
                    }
                }
            }
            currentRole.setValue(list.get(0));
        }
    }

    /**
     * Reloads only when a refresh requested by onRefreshChatRoleListEvent has not yet succeeded.
     */
    public void reloadIfNeeded() {
        if (needsReload) {
            loadMessages();
        }
    }

    public LiveData<PresetQuestionItem> getRetryEventLive() {
        return retryEvent;
    }

    /**
     * Deletes stored messages for the current role, through the async record deletion for type 2
     * roles and through deleteSession for the others; the on-screen list is not touched here, and
     * resetChat rebuilds it.
     */
    public final void deleteCurrentMessage() {
        MediaItem role = currentRole.getValue();
        if (role == null) {
            return;
        }
        if (role.getType() == 2) {
            chatRepository.deleteSessionMessagesAsync(role.getId());
        } else {
            chatRepository.deleteSession(role.getId());
        }
    }

    /**
     * Image-generation path for type 2 roles: it waits for a single SyncResponse from
     * fetchSessionDetail, made from the user item's prompt. items already holds the user item and
     * the placeholder answer, and both are published and cached on subscribe with a loading
     * status.
     */
    public final void streamPaint(ArrayList<ChatItem> items, long roleId, PaintAnswerItem userItem,
                                  PaintAnswerItem answerItem) {
        chatRepository.fetchSessionDetail(roleId, userItem.getPrompt())
            .subscribe(new SingleObserver<SyncResponse>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                    chatItems.setValue(items);
                    chatRepository.putCachedMessages(roleId, items);
                    answerItem.setLoading(true);
                    answerItem.setStatusText(AppContext.getAppContext()
                        .getString(R.string.chat_paint_loading_text));
                    answerItem.setLast(true);
                }

                @Override
                public void onSuccess(@NonNull SyncResponse job) {
                    answerItem.setImageUrl(job.getImageUrl());
                    answerItem.setPrompt(job.getPrompt());
                    answerItem.setLoading(false);
                    // Only a successful image is saved with savePaintItems; failed attempts stay
                    // on screen but are not stored.
                    savePaintItems(roleId, userItem, answerItem);

                    EventReporter.trackEventWithExtra(StringResolver.resolve("", ""),
                        StringUtils.format(StringResolver.resolve("", ""), roleId));
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    ErrorLogger.warn(
                        TAG,
                        StringResolver.resolve("", ""),
                        t.getMessage()
                    );
                    // Defaults for any failure are the fail icon, the fail text and a visible
                    // retry button; the code checks below override them.
                    answerItem.setImageRes(R.drawable.icon_chat_paint_fail);
                    answerItem.setStatusText(AppContext.getAppContext()
                        .getString(R.string.chat_paint_fail_text));
                    answerItem.setRetryVisible(true);
                    ResponseHelper2.ApiException apiException =
                        t instanceof ResponseHelper2.ApiException ? ((ResponseHelper2.ApiException) t) :
                            null;

                    if (apiException != null) {
                        // Codes -105, -101 and -104 mark the item blocked. -105 shows the limit
                        // message with no icon and fires resetEvent. -101 shows the no-times state
                        // and hides retry. -104 shows the server message and hides retry.
                        if (apiException.getCode() == -105) {
                            answerItem.setBlocked(true);
                            answerItem.setImageRes(null);
                            answerItem.setStatusText(AppContext.getAppContext()
                                .getString(R.string.chat_limit_message));

                            resetEvent.call();
                        } else if (apiException.getCode() == -101) {
                            answerItem.setBlocked(true);
                            answerItem.setStatusText(AppContext.getAppContext()
                                .getString(R.string.chat_paint_no_times_text));
                            answerItem.setImageRes(R.drawable.icon_chat_paint_no_times);
                            answerItem.setRetryVisible(false);
                            EventReporter.trackEvent(StringResolver.resolve("", ""));
                        } else if (apiException.getCode() == -104) {
                            answerItem.setBlocked(true);
                            answerItem.setStatusText(apiException.getErrorMessage());
                            answerItem.setImageRes(null);
                            answerItem.setRetryVisible(false);
                        } else if (apiException.getCode() == 1006) {
                            answerItem.setStatusText(AppContext.getAppContext()
                                .getString(R.string.chat_no_login));
                        } else if (apiException.getCode() == 1003) {
                            answerItem.setStatusText(AppContext.getAppContext()
                                .getString(R.string.chat_illegal_message));
                        } else {
                            EventReporter.trackEvent(StringResolver.resolve("", ""));
                        }
                    } else {
                        // Non-API failures: EmptyResultException shows the blocked state, and
                        // StopRetryException changes the text only when it reports being blocked.
                        if (t instanceof ChatRepository.EmptyResultException) {
                            answerItem.setBlocked(true);
                            answerItem.setStatusText(AppContext.getAppContext()
                                .getString(R.string.chat_blocked_failed_message));
                            EventReporter.trackEvent(StringResolver.resolve("", ""));
                        } else if (t instanceof ChatRepository.StopRetryException) {
                            boolean isBlocked = ((ChatRepository.StopRetryException) t).isBlocked();
                            if (isBlocked) {
                                answerItem.setStatusText(AppContext.getAppContext()
                                    .getString(R.string.chat_illegal_message));
                            }
                        }
                    }
                    answerItem.setLoading(false);
                }
            });
    }

    @NonNull
    public final List<ChatItem> buildChatItems(MediaItem role) {
        if (role.getItems() == null) {
            return Collections.emptyList();
        }
        ArrayList<ChatItem> items = new ArrayList<>();
        for (int i = 0; i < role.getItems()
            .size(); i++) {
            QuestionInfo questionInfo = (QuestionInfo) role.getItems()
                .get(i);
            items.add(new PresetQuestionItem.Builder()
                .id(questionInfo.getId())
                .roleId(role.getId())
                .question(questionInfo.getQuestion())
                .answer(questionInfo.getAnswer())
                .type(questionInfo.getType())
                .extra(questionInfo.getExtra())
                .title(questionInfo.getTitle())
                .successful(true)
                .sessionId(sessionId)
                .build());
        }
        return items;
    }

    public LiveData<ChatAnswerItem> getRefreshItemEvent() {
        return refreshItemEvent;
    }

    public LiveData<Object> getDismissEventLive() {
        return dismissEvent;
    }

    public void showInputLimitTip() {
        showInputTip.setValue(true);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    /**
     * Same flow as streamReplyText for type 1 roles: context comes from buildChatRequest and the
     * stream from the repository's sendTextMessage. Errors are mapped the same way, and completion
     * also goes through handleTextReply, which may start an image job for type 1 roles.
     */
    public final void streamDiyReply(long roleId, ChatAnswerItem userItem, int roleType) {
        ArrayList<ChatItem> pendingList = new ArrayList<>();
        List<ChatItem> current = chatItems.getValue();
        if (current != null) {
            for (ChatItem item : current) {
                if (item instanceof ChatAnswerItem) {
                    ((ChatAnswerItem) item).setLast(false);
                }
            }
            pendingList.addAll(current);
        }
        pendingList.add(userItem);

        ChatRequest request = buildChatRequest(roleId, pendingList, roleType);

        ChatAnswerItem answerItem = createChatItem(1, null, false);
        pendingList.add(answerItem);

        chatRepository.sendTextMessage(request).subscribe(new FlowableSubscriber<String>() {
            public final StringBuilder builder = new StringBuilder();

            @Override
            public void onSubscribe(@NonNull org.reactivestreams.Subscription d) {
                chatItems.setValue(pendingList);
                chatRepository.putCachedMessages(roleId, pendingList);
                answerItem.setStreaming(true);
                answerItem.setLast(true);

                if (roleId == getCurrentRoleId()) {
                    refreshItemEvent.setValue(answerItem);
                }
            }

            @Override
            public void onNext(String s) {
                if (TurboSdk.isInitialized() || !ChatConfig.isSilentMode()) {
                    answerItem.setText(answerItem.getText() + s);
                }
                builder.append(s);
            }

            @Override
            public void onComplete() {
                answerItem.setStreaming(false);
                hideGuide();
                handleTextReply(pendingList, roleId, userItem, answerItem, builder.toString());
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.error(TAG, StringResolver.resolve("", ""), e);

                if (e instanceof ChatRepository.EmptyResultException) {
                    answerItem.setFailed(true);
                    answerItem.setText(AppContext.getAppContext()
                        .getString(R.string.chat_blocked_failed_message));
                } else if (e instanceof ResponseHelper2.ApiException) {
                    ResponseHelper2.ApiException error = ((ResponseHelper2.ApiException) e);
                    if (error.getCode() == 1000 || error.getCode() == 1001) {
                        answerItem.setFailed(true);
                        answerItem.setText(AppContext.getAppContext()
                            .getString(R.string.chat_limit_message));

                        chatItems.setValue(pendingList);
                        hideGuide();

                        resetEvent.call();
                    } else if (error.getCode() == 1003) {
                        answerItem.setFailed(true);
                        answerItem.setText(error.getErrorMessage());

                        ArrayList<ChatItem> snapshot = new ArrayList<>(pendingList);
                        snapshot.remove(userItem);

                        chatItems.setValue(snapshot);
                        chatRepository.putCachedMessages(roleId, snapshot);
                    } else if (error.getCode() == 1002) {
                        generateSessionId();
                        answerItem.setFailed(true);
                        answerItem.setText(error.getErrorMessage());
                    } else if (error.getCode() == 1006) {
                        answerItem.setFailed(true);
                        answerItem.setText(AppContext.getAppContext()
                            .getString(R.string.chat_no_login));
                    } else {
                        answerItem.setText(error.getErrorMessage());
                    }
                } else {
                    answerItem.setFailed(true);
                    answerItem.setText(AppContext.getAppContext()
                        .getString(R.string.chat_failed_message));
                }
                answerItem.setStreaming(false);
            }
        });
    }

    /**
     * Emits the role list to editEvent when it is loaded; if it was empty, this call only starts a
     * load and does nothing more, so the user has to trigger it again.
     */
    public void openEditor() {
        EventReporter.trackEvent(StringResolver.resolve("", ""));
        if (loadMessagesIfEmpty()) {
            return;
        }
        editEvent.setValue(messageList.getValue());
        KeyBoardUtil.hideKeyboard(AppSession.getCurrentActivity());
    }

    /**
     * Records which direction the toggle goes from the value before flipping, then flips the value
     * and hides the keyboard.
     */
    public void togglePanel() {
        if (BooleanUtils.isTrue(panelVisible.getValue())) {
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        } else {
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }
        panelVisible.setValue(!BooleanUtils.isTrue(panelVisible.getValue()));
        KeyBoardUtil.hideKeyboard(AppSession.getCurrentActivity());
    }

    /**
     * roleId comes from currentRole at build time, or 0 when none is set, and sessionId from the
     * current session.
     */
    public final PaintAnswerItem buildPaintItem(int role, String text, String url, String prompt,
                                                boolean isSuccessful) {
        return new PaintAnswerItem.Builder().roleId(currentRole.getValue() == null ? 0 :
            currentRole.getValue()
                .getId())
            .role(role)
            .imageUrl(url)
            .successful(isSuccessful)
            .text(text)
            .prompt(prompt)
            .sessionId(sessionId)
            .build();
    }

    /**
     * Fires diyEmptyEvent before recording the toggle direction.
     */
    public void onPaintToggled(boolean enabled) {
        diyEmptyEvent.call();
        if (enabled) {
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        } else {
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }
    }

    public void hideInputTip() {
        showInputTip.setValue(false);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    /**
     * For type 1 roles, opens the editor with the first diy bean whose roleId matches the current
     * role; a missing list or no match does nothing. Other role types fire resetEvent instead.
     */
    public void openDiyEditor() {
        if (currentRole.getValue() == null) {
            return;
        }
        if (currentRole.getValue()
            .getType() == 1) {
            DiyListResult state =
                (DiyListResult) diyRepository.getDiyListLive().getValue();

            if (state == null || state.getList() == null) {
                return;
            }
            for (AiDiyBean diyBean : state.getList()) {
                if (diyBean.getRoleId() == currentRole.getValue()
                    .getId()) {
                    AiEditActivity.launch(AppSession.getCurrentActivity(), true, diyBean, null);
                    break;
                }
            }
        } else {
            resetEvent.call();
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }
    }

    @NonNull
    public final List<ChatItem> buildIntroItems(MediaItem item) {
        String name = item.getName();
        String avatar = item.getAvatar();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(avatar)) {
            return Collections.emptyList();
        }
        ChatItem questionItem = createChatItem(0, name, true);
        ChatItem answerItem = createChatItem(1, avatar, true);
        return Arrays.asList(questionItem, answerItem);
    }

    public void notifyNewChat() {
        resetEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    /**
     * When the login state is not true, the input tip is hidden first, even for a null item. Type
     * 1 items append their stored answer locally with no request, and type 2 items switch to the
     * welcome role.
     */
    public void onPresetQuestionClick(PresetQuestionItem item) {
        if (!BooleanUtils.isTrue(getLoginStateLive().getValue())) {
            showInputTip.setValue(false);
        }
        if (item == null) {
            return;
        }
        KeyBoardUtil.hideKeyboard(AppSession.getCurrentActivity());
        if (item.getType() == 1) {
            appendPresetAnswer(item);
        } else if (item.getType() == 2) {
            selectWelcomeRole(item);
        }
    }

    /**
     * The order matters. A new session id is created before the intro and preset items are built,
     * so they carry the new id and the old messages drop out of context. Stored messages are
     * deleted in between. The rebuilt list is published only through chatItems. When the role list
     * is empty, this call only starts a load.
     */
    public void resetChat() {
        if (loadMessagesIfEmpty()) {
            return;
        }
        dismissEvent.call();
        generateSessionId();
        deleteCurrentMessage();
        MediaItem item = currentRole.getValue();
        if (item != null) {
            ArrayList<ChatItem> items = new ArrayList<>();
            List<ChatItem> more = item.getType() == 2 ? buildRoleItems(item) : buildIntroItems(item);
            items.addAll(more);
            items.addAll(buildChatItems(item));
            chatItems.setValue(items);
        }
        ToastUtils.showToastResource(R.string.chat_reset_success_toast, Toast.LENGTH_SHORT);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
        KeyBoardUtil.hideKeyboard(AppSession.getCurrentActivity());
    }

    public LiveData<Boolean> getSensitiveLive() {
        return sensitiveFlag;
    }

    /**
     * Role 0 marks the user side and role 1 the reply side, which is how the request builders read
     * them; roleId is 0 when no role is current.
     */
    public final ChatAnswerItem createChatItem(int role, String text, boolean isSuccessful) {
        return new ChatAnswerItem.Builder().roleId(currentRole.getValue() == null ? 0 :
            currentRole.getValue()
                .getId())
            .role(role)
            .successful(isSuccessful)
            .text(text)
            .sessionId(sessionId)
            .build();
    }

    /**
     * Resends whatever is still in inputText; since sendText clears it once it gets past its
     * checks, this only acts after an attempt that stopped early, for example at the loading
     * check.
     */
    public void retryLastInput() {
        String input = inputText.getValue();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        sendText(input);
    }

    /**
     * Builds the context by walking items from newest to oldest. It keeps only ChatAnswerItems of
     * the current session that are not streaming, not failed and not empty. Messages are inserted
     * at index 0, so the result reads oldest first.
     */
    public final PromptRequest buildPromptRequest(long roleId,
                                                  @NonNull List<ChatItem> items, int roleType, boolean skipBuildIntroItems) {
        ArrayList<ChatMessage> messages = new ArrayList<>(items.size());
        int totalTextSize = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            ChatItem item = items.get(i);
            ChatAnswerItem answerItem = item instanceof ChatAnswerItem ? ((ChatAnswerItem) item) : null;
            if (answerItem == null) {
                continue;
            }
            if (sessionId != answerItem.getSessionId()) {
                continue;
            }

            if (answerItem.isStreaming() || answerItem.isFailed()) {
                continue;
            }

            if (TextUtils.isEmpty(answerItem.getText())) {
                continue;
            }

            // A question is skipped when the item after it is a failed or streaming answer or
            // another question, so unanswered questions stay out of the request; the newest item
            // has no successor and is always eligible.
            if (answerItem.getRole() == 0 && i != items.size() - 1) {
                ChatItem nextItem = items.get(i + 1);
                if (nextItem instanceof ChatAnswerItem) {
                    ChatAnswerItem next = (ChatAnswerItem) nextItem;
                    if (next.isFailed() || next.isStreaming() || next.getRole() == 0) {
                        continue;
                    }
                }
            } else if (answerItem.getRole() == 1 && i != 0) {
                ChatItem nextItem = items.get(i - 1);
                if (nextItem instanceof ChatAnswerItem) {
                    ChatAnswerItem next = (ChatAnswerItem) nextItem;
                    if (next.getRole() == 1) {
                        continue;
                    }
                }
            }

            totalTextSize += answerItem.getText()
                .length();

            // Example: a newest text of 100 characters followed by older texts of 2000 and 1000
            // gives running totals 100, 2100 and 3100; since 3100 exceeds 3072, the loop stops and
            // the 1000-character message and everything older are dropped.
            if (totalTextSize > MAX_CONTEXT_LENGTH) {
                // 一轮对话超过最大长度
                break;
            }
            ChatMessage message = null;
            if (answerItem.getRole() == 0) {
                message = new ChatMessage(0, answerItem.getText());
            } else if (answerItem.getRole() == 1) {
                message = new ChatMessage(1, answerItem.getText());
            } else {
                continue;
            }
            messages.add(0, message);
        }
        // Role type 1 becomes 2 in the request, and every other type becomes 0.
        return new PromptRequest(roleId, 0, roleType == 1 ? 2 : 0, messages, skipBuildIntroItems);
    }

    /**
     * Uses the same selection and length rules as buildPromptRequest and sends only the role id
     * and the messages.
     */
    public final ChatRequest buildChatRequest(long roleId,
                                              @NonNull List<ChatItem> items,
                                              int roleType) {
        ArrayList<ChatMessage> messages = new ArrayList<>(items.size());
        int totalTextSize = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            ChatItem item = items.get(i);
            ChatAnswerItem answerItem = item instanceof ChatAnswerItem ? ((ChatAnswerItem) item) : null;
            if (answerItem == null) {
                continue;
            }
            if (sessionId != answerItem.getSessionId()) {
                continue;
            }

            if (answerItem.isStreaming() || answerItem.isFailed()) {
                continue;
            }

            if (TextUtils.isEmpty(answerItem.getText())) {
                continue;
            }

            if (answerItem.getRole() == 0 && i != items.size() - 1) {
                ChatItem nextItem = items.get(i + 1);
                if (nextItem instanceof ChatAnswerItem) {
                    ChatAnswerItem next = (ChatAnswerItem) nextItem;
                    if (next.isFailed() || next.isStreaming() || next.getRole() == 0) {
                        continue;
                    }
                }
            } else if (answerItem.getRole() == 1 && i != 0) {
                ChatItem nextItem = items.get(i - 1);
                if (nextItem instanceof ChatAnswerItem) {
                    ChatAnswerItem next = (ChatAnswerItem) nextItem;
                    if (next.getRole() == 1) {
                        continue;
                    }
                }
            }

            totalTextSize += answerItem.getText()
                .length();

            if (totalTextSize > MAX_CONTEXT_LENGTH) {
                // 一轮对话超过最大长度
                break;
            }
            ChatMessage message = null;
            if (answerItem.getRole() == 0) {
                message = new ChatMessage(0, answerItem.getText());
            } else if (answerItem.getRole() == 1) {
                message = new ChatMessage(1, answerItem.getText());
            } else {
                continue;
            }
            messages.add(0, message);
        }
        return new ChatRequest(roleId, messages);
    }

    /**
     * Loads stored chat messages for a role that is not type 2. On success, the session id is
     * resumed from the first stored message, or a new one is generated when there is none. This
     * happens before the intro and preset items are built, so they share that session. The list
     * order is intro, presets, then history; the final answer item is marked last, and the list is
     * published and cached.
     */
    public final void loadHistory(MediaItem item, long roleId) {
        chatRepository.loadChatMessages(roleId)
            .subscribe(new SingleObserver<List<ChatItem>>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(@NonNull List<ChatItem> historyList) {

                    if (historyList.size() > 0) {
                        sessionId = historyList.get(0)
                            .getSessionId();
                    } else {
                        generateSessionId();
                    }
                    ArrayList<ChatItem> items = new ArrayList<>();
                    items.addAll(buildIntroItems(item));
                    items.addAll(buildChatItems(item));
                    items.addAll(historyList);

                    for (ChatItem answer : items) {
                        if (answer instanceof ChatAnswerItem) {
                            ChatAnswerItem a = ((ChatAnswerItem) answer);
                            a.setLast(items.indexOf(answer) == items.size() - 1);
                        }
                    }

                    chatItems.setValue(items);
                    chatRepository.putCachedMessages(roleId, items);
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    // On failure a new session starts and only the intro and preset items are
                    // shown; this branch does not call putCachedMessages.
                    generateSessionId();
                    ArrayList<ChatItem> items = new ArrayList<>();
                    items.addAll(buildIntroItems(item));
                    items.addAll(buildChatItems(item));
                    for (ChatItem answer : items) {
                        if (answer instanceof ChatAnswerItem) {
                            ChatAnswerItem a = ((ChatAnswerItem) answer);
                            a.setLast(items.indexOf(answer) == items.size() - 1);
                        }
                    }

                    chatItems.setValue(items);
                }
            });
    }

    /**
     * Only role 10001 reacts. It stores a flag, hides the role tip and, when the role has a link,
     * emits the role id with the link's url and title through linkEvent.
     */
    public void onGuideTapped() {
        MediaItem currentRoleValue = currentRole.getValue();
        if (currentRoleValue == null) {
            return;
        }
        if (currentRoleValue.getId() == 10001) {
            SharedPrefsHolder.getPrefs()
                .putBoolean(StringResolver.resolve("", ""), true);
            showRoleTip.setValue(false);
            MediaItem.Link link = currentRoleValue.getLink();
            if (link != null) {
                linkEvent.setValue(new MediaKey(currentRoleValue.getId(), link.getUrl(), link.getTitle()));
            }
        }
    }

    public LiveData<List<ChatItem>> getChatItemsLiveData() {
        return chatItems;
    }

    public LiveData<Boolean> getRegeneratingLive() {
        return isGenerating;
    }

    public LiveData<Boolean> getPaintEnabledLive() {
        return paintEnabled;
    }

    @NonNull
    public final List<ChatItem> buildRoleItems(MediaItem item) {
        String name = item.getName();
        String avatar = item.getAvatar();
        String desc = item.getDesc();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(avatar)) {
            return Collections.emptyList();
        }
        ChatItem questionItem = buildPaintItem(0, name, null, null, true);
        ChatItem answerItem = buildPaintItem(1, avatar, desc + avatar, desc + avatar, true);
        return Arrays.asList(questionItem, answerItem);
    }

    /**
     * Same flow as loadHistory for type 2 roles: it reads message records, starts with
     * buildRoleItems, and sets last flags on PaintAnswerItems.
     */
    public final void loadPaintHistory(MediaItem item, long roleId) {
        chatRepository.loadMessageRecords(roleId)
            .subscribe(new SingleObserver<List<ChatItem>>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(@NonNull List<ChatItem> historyList) {

                    if (historyList.size() > 0) {
                        sessionId = historyList.get(0)
                            .getSessionId();
                    } else {
                        generateSessionId();
                    }
                    ArrayList<ChatItem> items = new ArrayList<>();
                    items.addAll(buildRoleItems(item));
                    items.addAll(buildChatItems(item));
                    items.addAll(historyList);

                    for (ChatItem answer : items) {
                        if (answer instanceof PaintAnswerItem) {
                            PaintAnswerItem a = ((PaintAnswerItem) answer);
                            a.setLast(items.indexOf(answer) == items.size() - 1);
                        }
                    }

                    chatItems.setValue(items);
                    chatRepository.putCachedMessages(roleId, items);
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    generateSessionId();
                    ArrayList<ChatItem> items = new ArrayList<>();
                    items.addAll(buildRoleItems(item));
                    items.addAll(buildChatItems(item));
                    for (ChatItem answer : items) {
                        if (answer instanceof PaintAnswerItem) {
                            PaintAnswerItem a = ((PaintAnswerItem) answer);
                            a.setLast(items.indexOf(answer) == items.size() - 1);
                        }
                    }

                    chatItems.setValue(items);
                }
            });
    }

    public LiveData<List<MediaItem>> getCopyEventLive() {
        return copyEvent;
    }

    public LiveData<List<MediaItem>> getEditEventLive() {
        return editEvent;
    }

    /**
     * Emits the role list to copyEvent, or only starts a load when the list is still empty.
     */
    public void onCopyClick() {
        EventReporter.trackEvent(StringResolver.resolve("", ""));
        if (loadMessagesIfEmpty()) {
            return;
        }
        copyEvent.setValue(messageList.getValue());
        KeyBoardUtil.hideKeyboard(AppSession.getCurrentActivity());
    }

    /**
     * Non-streaming variant: createSession returns the whole reply as one string, and the request
     * is built with the last argument false. Unlike the streaming paths, it does not clear the
     * last flag on existing answers.
     */
    public final void streamPromptReply(long roleId, ChatAnswerItem userItem, int roleType) {
        ArrayList<ChatItem> items = new ArrayList<>();
        List<ChatItem> value = chatItems.getValue();
        if (value != null) {
            items.addAll(value);
        }
        items.add(userItem);

        PromptRequest request = buildPromptRequest(roleId, items, roleType, false);

        ChatAnswerItem answerItem = createChatItem(1, null, false);
        items.add(answerItem);

        chatRepository.createSession(request)
            .subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                    // The list is published and cached at subscription time, so the placeholder
                    // shows while waiting.
                    addDisposable(disposable);
                    chatItems.setValue(items);
                    chatRepository.putCachedMessages(roleId, items);
                }

                @Override
                public void onSuccess(@NonNull String answer) {
                    answerItem.setText(answer);
                    refreshIfCurrent(roleId, answerItem);
                    // Saved whether or not the role is still current.
                    persistChatItems(roleId, userItem, answerItem);
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    ErrorLogger.error(
                        TAG,
                        StringResolver.resolve("", ""),
                        t
                    );
                    MediaItem currentItem = currentRole.getValue();
                    // If the user has moved to another role, the error is dropped and the
                    // placeholder keeps its empty text without a failed mark; a null current role
                    // does not stop the error handling.
                    if (currentItem != null && roleId != currentItem.getId()) {
                        // 已经不是当前角色了
                        return;
                    }
                    ResponseHelper2.ApiException apiException =
                        t instanceof ResponseHelper2.ApiException ? (ResponseHelper2.ApiException) t : null;

                    if (apiException != null) {
                        if (apiException.getCode() == 1000 || apiException.getCode() == 1001) {
                            answerItem.setFailed(true);
                            answerItem.setText(AppContext.getAppContext()
                                .getString(R.string.chat_limit_message));

                            chatItems.setValue(items);

                            resetEvent.call();
                        } else if (apiException.getCode() == 1003) {
                            answerItem.setFailed(true);
                            answerItem.setText(apiException.getErrorMessage());

                            ArrayList<ChatItem> snapshot = new ArrayList<>(items);
                            snapshot.remove(userItem);

                            chatItems.setValue(snapshot);
                            chatRepository.putCachedMessages(roleId, snapshot);
                        } else if (apiException.getCode() == 1002) {
                            generateSessionId();
                            answerItem.setFailed(true);
                            answerItem.setText(apiException.getErrorMessage());
                        } else if (apiException.getCode() == 1006) {
                            answerItem.setFailed(true);
                            answerItem.setText(AppContext.getAppContext()
                                .getString(R.string.chat_no_login));
                        } else {
                            answerItem.setText(apiException.getErrorMessage());
                        }
                    } else {
                        if (t instanceof ChatRepository.EmptyResultException) {
                            answerItem.setFailed(true);
                            answerItem.setText(AppContext.getAppContext()
                                .getString(R.string.chat_blocked_failed_message));
                        } else {
                            answerItem.setFailed(true);
                            answerItem.setText(AppContext.getAppContext()
                                .getString(R.string.chat_failed_message));
                        }
                    }
                    refreshIfCurrent(roleId, answerItem);
                }

                // Emits newItemEvent and refreshItemEvent only while forRoleId is still current,
                // so a reply for a role the user left updates the item object but does not notify
                // the screen.
                public final void refreshIfCurrent(long forRoleId, ChatAnswerItem answer) {
                    MediaItem current = currentRole.getValue();
                    if (current != null && forRoleId == current.getId()) {
                        // 未切换角色，刷新
                        newItemEvent.setValue(answer);
                        refreshItemEvent.setValue(answer);
                    }
                }
            });
    }

    public LiveData<Boolean> getGuideVisibleLive() {
        return guideVisible;
    }

    /**
     * Always saves the user and answer items together, user first, so stored history keeps each
     * question next to its answer.
     */
    public final void persistChatItems(long roleId, ChatAnswerItem userItem, ChatAnswerItem answerItem) {
        List<ChatAnswerItem> items = Arrays.asList( userItem, answerItem);
        chatRepository.saveMessages(roleId, items);
    }

    public final void savePaintItems(long roleId, PaintAnswerItem userItem,
                                     PaintAnswerItem answerItem) {
        List<PaintAnswerItem> items = Arrays.asList(userItem, answerItem);
        chatRepository.saveMessageRecords(roleId, items);
    }

    /**
     * Appends a preset question and its stored answer as two successful items with no request; the
     * answer carries the preset's extra. The new list is cached under the current role when one is
     * set, and retryEvent receives the preset item.
     */
    public final void appendPresetAnswer(PresetQuestionItem item) {
        ArrayList<ChatItem> items = new ArrayList<>();
        List<ChatItem> value = chatItems.getValue();
        if (value != null) {
            items.addAll(value);
        }
        ChatAnswerItem questionItem = createChatItem(0, item.getQuestion(), true);
        items.add(questionItem);

        ChatAnswerItem answerItem = createChatItem(1, item.getAnswer(), true);
        answerItem.setExtra(item.getExtra());
        items.add(answerItem);

        chatItems.setValue(items);
        MediaItem currentRoleValue = currentRole.getValue();
        if (currentRoleValue != null) {
            chatRepository.putCachedMessages(currentRoleValue.getId(), items);
        }
        newItemEvent.setValue(answerItem);
        retryEvent.setValue(item);
    }

    /**
     * Entry point for user input. Nothing happens without a current role. While the repository
     * reports a request in progress for that role, a toast is shown and the input is kept.
     * Otherwise the keyboard is hidden and inputText is cleared before the input is routed by role
     * type.
     */
    public final void sendText(String input) {
        MediaItem role = currentRole.getValue();
        if (role == null) {
            return;
        }

        if (chatRepository.isLoading(role.getId())) {
            ToastUtils.showToastResource(R.string.chat_blocked_toast, Toast.LENGTH_SHORT);
            return;
        }

        KeyBoardUtil.hideKeyboard(AppSession.getCurrentActivity());
        inputText.setValue(null);

        // Type 2 roles build the working list here: existing paint items lose their last flag, and
        // both the user item and the placeholder are created unsuccessful before the list goes to
        // streamPaint.
        if (role.getType() == 2) {
            PaintAnswerItem userItem = buildPaintItem(0, input, null, null, false);

            // 正在发送的消息
            ArrayList<ChatItem> items = new ArrayList<>();
            List<ChatItem> value = chatItems.getValue();
            if (value != null) {
                for (ChatItem item : value) {
                    if (item instanceof PaintAnswerItem) {
                        ((PaintAnswerItem) item).setLast(false);
                    }
                }
                items.addAll(value);
            }
            items.add(userItem);

            PaintAnswerItem answerItem = buildPaintItem(1, null, null, null, false);

            items.add(answerItem);

            streamPaint(items, role.getId(), userItem, answerItem);

            Map<String, Object> params = new HashMap<>();
            params.put(StringResolver.resolve("", ""), role.getId());
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), params);
        } else {
            // Only the user item is made here; the streaming methods build their own working list
            // from chatItems.
            ChatAnswerItem userItem = createChatItem(0, input, false);

            if (role.getType() == 1) {
                streamDiyReply(role.getId(), userItem, role.getType());
            } else {
                streamReplyText(role.getId(), userItem, role.getType());
            }
            Map<String, Object> params = new HashMap<>();
            params.put(StringResolver.resolve("", ""), role.getId());

            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), params);
        }

        // The input tip is shown after any send while the login state is not true.
        if (!BooleanUtils.isTrue(getLoginStateLive().getValue())) {
            showInputTip.setValue(true);
        }

        updateSendEnabled();
    }

    /**
     * Takes the low 64 bits of a random UUID. The standard variant bits set the top bit, so the
     * value is always negative and never 0.
     */
    public final void generateSessionId() {
        this.sessionId = UUID.randomUUID()
            .getLeastSignificantBits();
    }

    public LiveData<Boolean> getRoleTipLive() {
        return showRoleTip;
    }

    /**
     * Finds the item with messageId, skipping index 0 because it has no item before it. When the
     * item just before the match is a paint item, its prompt is resent through sendText. The
     * analytics event is recorded even when the list is null or nothing matches.
     */
    public void resendFromMessage(long messageId) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve("", ""), 1001);
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), params);

        List<ChatItem> currentList = chatItems.getValue();
        if (currentList == null) {
            return;
        }
        for (int i = 0; i < currentList.size(); i++) {
            if (i == 0) {
                continue;
            }
            if (currentList.get(i)
                .getId() == messageId) {
                ChatItem parent = currentList.get(i - 1);
                PaintAnswerItem paintItem = parent instanceof PaintAnswerItem ?
                    ((PaintAnswerItem) parent) : null;
                if (paintItem != null) {
                    sendText(paintItem.getPrompt());
                }
                break;
            }
        }
    }

    public LiveData<Boolean> getCanSendLive() {
        return canSend;
    }

    /**
     * Retries the follow-up job for the last exchange. The last two items of the current list must
     * be ChatAnswerItems, user then answer, or the cast or index throws; a list of fewer than two
     * items fails at get. Existing answers lose their last flag before sendTextMessage sets it on
     * the answer again.
     */
    public void resendLast(long roleId) {
        ArrayList<ChatItem> pendingList = new ArrayList<>();
        List<ChatItem> current = chatItems.getValue();
        if (current != null) {
            for (ChatItem item : current) {
                if (item instanceof ChatAnswerItem) {
                    ((ChatAnswerItem) item).setLast(false);
                }
            }
            pendingList.addAll(current);
        }
        ChatAnswerItem userItem = (ChatAnswerItem) pendingList.get(pendingList.size() - 2);
        ChatAnswerItem answerItem = (ChatAnswerItem) pendingList.get(pendingList.size() - 1);

        sendTextMessage(pendingList, roleId, userItem, answerItem);
    }

    public LiveData<?> getEmptyInputLive() {
        return emptyInputEvent;
    }

    public void setCurrentRole(MediaItem role) {
        currentRole.setValue(role);
    }

    /**
     * Hides the guide now and stores false, so it stays hidden on later launches.
     */
    public final void hideGuide() {
        guideVisible.setValue(false);
        SharedPrefsHolder.getPrefs()
            .putBoolean(guidePrefKey, false);
    }

    public LiveData<Boolean> getPanelVisibleLive() {
        return panelVisible;
    }

    public void setPaintEnabled(boolean enabled) {
        paintEnabled.setValue(enabled);
    }

    public LiveData<Boolean> getShowTipLive() {
        return showInputTip;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChatRoleEvent(ChangeChatRoleEvent event) {
        if (event == null) {
            return;
        }
        if (event.isDeleted()) {
            // 如果这条数据被删除了，则清除消息等信息
            chatRepository.deleteSession(event.getRoleId());
            long currentId = getCurrentRoleId();
            if (currentId == event.getRoleId()) {
                // 如果是当前角色被删除了，则清空消息列表重开
                resetChat();
            }
        }

        List<MediaItem> list = messageList.getValue();
        if (list == null) {
            loadMessages();
            return;
        }
        for (MediaItem item : list) {
            if (item.getId() != event.getRoleId()) {
                continue;
            }
            if (!TextUtils.isEmpty(event.getName())) {
                item.setName(event.getName());
            }
            if (!TextUtils.isEmpty(event.getAvatar())) {
                item.setAvatar(event.getAvatar());
            }
            if (!TextUtils.isEmpty(event.getDesc())) {
                item.setDesc(event.getDesc());
            }
            // If this object is already current, changing it in place keeps it equal, so
            // distinctRole suppresses onChanged and messages are not reloaded.
            setCurrentRole(item);
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshChatRoleListEvent(RefreshChatRoleListEvent event) {
        needsReload = true;
        loadMessages();
    }
}
