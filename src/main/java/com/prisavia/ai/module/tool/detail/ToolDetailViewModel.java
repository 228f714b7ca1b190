/*
 * Backs a tool chat screen by holding the selected tool, the message list, the input text and the
 * favorite, reset and sending flags as LiveData, plus one-shot events for the view. chooseTool
 * sets the tool, fetches either intro text (tool kind 3) or favorite state, then fills the list
 * from the cache or the repository. sendMessage turns the input into a user message and hands it
 * to streamReply, which builds a size-capped context with buildChatRequest, streams the reply into
 * a new entity, then saves it and runs moderation. The shared sessionId is stamped on each message
 * by createMessage and filters which messages count as context; it is renewed on construction, on
 * reset, when nothing loads and on one error code.
 */
package com.prisavia.ai.module.tool.detail;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.data.bean.ToolsItemsListBean;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.KeyBoardUtil;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import androidx.annotation.NonNull;

import app.AppContext;
import app.AppSession;

import com.prisavia.ai.base.BaseViewModel;

import model.ChatMessage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import entity.MessageEntity;

import event.SingleLiveEvent;

import javax.inject.Inject;

import logging.ErrorLogger;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.Single;

import repository.ChatRepository;
import app.chat.repository.MemberRepository;
import repository.ModerationRepository;
import repository.ToolRepository;

import response.FavoriteStatus;
import response.ToolIntroInfo;

import rx.RxUtils;

import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.disposables.Disposable;

import app.text.StringResolver;

@HiltViewModel
public class ToolDetailViewModel extends BaseViewModel {

    public final static String TAG = ToolDetailViewModel.class.getSimpleName();
    /**
     * Cap in String.length units (UTF-16 chars) on context sent per request; the text passed as
     * contextInput counts toward it too.
     */
    public final static int MAX_CONTEXT_LENGTH = 3072;
    public final MutableLiveData<Boolean> isSending = new MutableLiveData<>(false);
    /**
     * 输入框文本
     */
    public final MutableLiveData<String> inputText = new MutableLiveData<>();
    /**
     * 消息列表
     */
    public final MutableLiveData<List<MessageEntity>> messages = new MutableLiveData<>();
    /**
     * 滚动到消息
     */
    public final SingleLiveEvent<MessageEntity> scrollToMessage = new SingleLiveEvent<>();
    /**
     * 当前选中的工具
     */
    public final MutableLiveData<ToolsItemsListBean> currentTool = new MutableLiveData<>();
    /**
     * 重置按钮是否显示
     */
    public final MutableLiveData<Boolean> showReset = new MutableLiveData<>(false);
    /**
     * 是否已收藏
     */
    public final MutableLiveData<Boolean> isFavorite = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> remainingCount = new MutableLiveData<>();
    /**
     * 消息列表仓库
     */
    public final ChatRepository chatRepository;
    /**
     * 用户仓库
     */
    public final MemberRepository userRepository;
    /**
     * 审核仓库
     */
    public final ModerationRepository moderationRepository;
    /**
     * 工具仓库
     */
    public final ToolRepository toolRepository;
    /**
     * Session every new message is tagged with; buildChatRequest uses only messages whose
     * sessionId equals this, so changing it starts a fresh context without removing shown
     * messages.
     */
    public long sessionId;
    /**
     * One-shot signals for the view: reset request, tool pick, navigation (share, tracking or
     * limit reached) and clearing.
     */
    public final SingleLiveEvent<?> resetEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<ToolsItemsListBean> toolSelectEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> navigateEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> clearEvent = new SingleLiveEvent<>();

    @Inject
    public ToolDetailViewModel(ChatRepository chatRepository,
                               MemberRepository userRepository,
                               ModerationRepository moderationRepository,
                               ToolRepository toolRepository) {
        this.chatRepository = chatRepository;
        this.userRepository = userRepository;
        this.moderationRepository = moderationRepository;
        this.toolRepository = toolRepository;

        // Set before any message can be created, since createMessage copies sessionId into each
        // entity.
        generateSessionId();

    }

    /**
     * A null tool is ignored, so the previous tool stays current.
     */
    public void setCurrentTool(ToolsItemsListBean tool) {
        if (tool == null) {
            return;
        }
        currentTool.setValue(tool);
    }

    /**
     * Edits the current tool object in place and republishes it, then resets the chat so the
     * initial messages are rebuilt from the new texts.
     */
    public void updateToolText(String title , String name) {

        ToolsItemsListBean tool = currentTool.getValue();
        if (tool == null) {
            return;
        }
        tool.setTitle(title);
        tool.setName(name);
        currentTool.setValue(tool);

        resetChat();
    }

    /**
     * 从最新的消息往前收集上下文，总长度不超过 MAX_CONTEXT_LENGTH
     */
    public final ChatRequest buildChatRequest(String contextInput, @NonNull List<MessageEntity> contextCandidates) {
        // Starts the total at the input's length, so a long input leaves less room for history; a
        // null input counts as 0.
        int contextLength = contextInput == null ? 0 : contextInput.length();
        ArrayList<ChatMessage> contextMessages = new ArrayList<>(contextCandidates.size());
        // Walks from newest to oldest so that, once the cap is hit, the oldest messages are the
        // ones dropped.
        for (int i = contextCandidates.size() - 1; i >= 0; i--) {
            MessageEntity m = contextCandidates.get(i);
            // Skips nulls, other sessions, excluded entries (the two initial messages and most
            // error answers) and empty content; skipped entries add nothing to the total.
            if (m == null || this.sessionId != m.getSessionId() || m.isExcluded() || TextUtils.isEmpty(m.getContent())) {
                continue;
            }
            contextLength += m.getContent().length();
            // Length is added before the type check, so an entry of another type still uses up
            // budget. Example: input 100, newest contents 2000, 900, 500 give totals 2100, 3000,
            // 3500; the third exceeds 3072 and the loop stops with two messages kept.
            if (contextLength > MAX_CONTEXT_LENGTH) {
                break;
            }
            ChatMessage chatMessage;
            // Type 0 and 1 map straight to the same request type; any other type is left out.
            if (m.getType() == 0) {
                chatMessage = new ChatMessage(0, m.getContent());
            } else if (m.getType() == 1) {
                chatMessage = new ChatMessage(1, m.getContent());
            } else {
                continue;
            }
            // Inserting at index 0 turns the newest-first walk back into oldest-first order.
            contextMessages.add(0, chatMessage);
        }
        // The input goes in last but at index 0, so it heads the request with type 2, ahead of all
        // history.
        ChatMessage userMessage = new ChatMessage(2, contextInput);
        contextMessages.add(0, userMessage);
        return new ChatRequest(contextMessages);
    }

    public LiveData<List<MessageEntity>> getMessagesLiveData() {
        return messages;
    }

    public LiveData<Integer> getRemainingCount(){
        return remainingCount;
    }

    public MutableLiveData<String> getInputText() {
        return inputText;
    }

    public LiveData<Boolean> getFavoriteLiveData() {
        return isFavorite;
    }
    public LiveData<Boolean> getLoginLiveData(){
        return userRepository.getLoginState();
    }

    public LiveData<MessageEntity> getScrollToMessage() {
        return scrollToMessage;
    }

    /**
     * Prefers messages already cached for this tool type and id; only on a cache miss does it ask
     * the repository asynchronously.
     */
    public void loadMessages(ToolsItemsListBean tool) {
        if (tool == null) {
            return;
        }
        List<MessageEntity> loadedMessages = chatRepository.getCachedMessages(tool.getType(), tool.getId());
        // A cached list is shown as is, with no initial messages added, and continues the session
        // of its final message.
        if (loadedMessages != null && loadedMessages.size() > 0) {
            // the kept conversation goes on in its own session
            sessionId = loadedMessages.get(loadedMessages.size() - 1).getSessionId();
            for (MessageEntity message : loadedMessages) {
                // Each message is flagged last when its index equals the final index, so the view
                // can tell the end of the list.
                message.setLast(loadedMessages.indexOf(message) == loadedMessages.size() - 1);
            }
            messages.setValue(loadedMessages);
            return;
        }
        // The subscription is registered through addTask so it can be disposed with the ViewModel.
        chatRepository
                .loadMessages(tool.getType(), tool.getId())
                .subscribe(new SingleObserver<List<MessageEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable task) {
                        addTask(task);
                    }

                    @Override
                    public void onSuccess(@NonNull List<MessageEntity> messages) {
                        // Here the session comes from the first loaded message, while the cache
                        // path uses the last; an empty result starts a new session.
                        if (messages.size() > 0) {
                            sessionId = messages.get(0).getSessionId();
                        } else {
                            generateSessionId();
                        }
                        // The two initial messages always come first, followed by the loaded ones.
                        ArrayList<MessageEntity> allMessages = new ArrayList<>();
                        allMessages.addAll(buildInitialMessages(tool));
                        allMessages.addAll(messages);
                        for (MessageEntity message : allMessages) {
                            message.setLast(allMessages.indexOf(message) == allMessages.size() - 1);
                        }
                        ToolDetailViewModel.this.messages.setValue(allMessages);
                    }

                    @Override
                    public void onError(@NonNull Throwable th) {
                        // On failure a new session starts and only the initial messages are shown.
                        generateSessionId();
                        ArrayList<MessageEntity> allMessages = new ArrayList<>(buildInitialMessages(tool));
                        for (MessageEntity message : allMessages) {
                            message.setLast(allMessages.indexOf(message) == allMessages.size() - 1);
                        }
                        ToolDetailViewModel.this.messages.setValue(allMessages);
                    }
                });
    }

    public LiveData<?> getResetEvent() {
        return resetEvent;
    }

    /**
     * Runs only when the tool has neither greeting nor hint, so tools that carry either one never
     * trigger a fetch.
     */
    public final void loadIntroInfo(ToolsItemsListBean tool) {
        if (tool == null) {
            return;
        }
        if (!TextUtils.isEmpty(tool.getGreeting()) || !TextUtils.isEmpty(tool.getHint())) {
            return;
        }
        toolRepository.fetchIntroInfo().subscribe(new SingleObserver<ToolIntroInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable task) {

            }

            @Override
            public void onSuccess(@NonNull ToolIntroInfo introInfo) {
                tool.setGreeting(introInfo.getGreeting());
                tool.setHint(introInfo.getHint());
                currentTool.setValue(tool);
                List<MessageEntity> messageList = messages.getValue();
                // If the list is not yet filled (fewer than two entries), only the tool is
                // updated; a later buildInitialMessages then picks up the greeting.
                if (messageList == null || messageList.size() < 2 ){
                    return;
                }
                // Index 1 is the greeting message built by buildInitialMessages; it is edited in
                // place and the same list is set again to notify observers.
                MessageEntity assistantMessage = messageList.get(1);
                // 填充提示词
                assistantMessage.setContent(introInfo.getGreeting());
                messages.setValue(messageList);

            }

            @Override
            public void onError(@NonNull Throwable th) {
                ErrorLogger.logError(
                        TAG,
                        StringResolver
                                .resolve("", ""),
                        th);
            }
        });
    }

    public LiveData<ToolsItemsListBean> getToolLiveData() {
        return toolSelectEvent;
    }

    public LiveData<?> getNavigateEventLiveData() {
        return navigateEvent;
    }

    /**
     * Called after each send; the reset button shows, and clearEvent fires, when the login state
     * is not true, including when it is null.
     */
    public void refreshResetState() {
        boolean shouldShow = !BooleanUtils.isTrue(getLoginLiveData().getValue());
        if (shouldShow){
            clearEvent.call();
        }
        showReset.setValue(shouldShow);
    }

    /**
     * 是否显示重置按钮
     *
     */
    public LiveData<Boolean> getShowResetLiveData() {
        return showReset;
    }

    public void triggerReset() {
        resetEvent.call();
    }

    /**
     * Chooses remove or add from the current flag (null counts as not favorite); on error the flag
     * is left unchanged and only a log entry is written.
     */
    public void toggleFavorite() {
        ToolsItemsListBean tool = currentTool.getValue();
        if (tool == null) {
            return;
        }
        boolean isCollect = BooleanUtils.isTrue(isFavorite.getValue());
        Single<Object> source;
        SingleObserver<Object> observer;
        if (isCollect) {
            source = toolRepository.removeFavorite(tool.getId());
            observer = new SingleObserver<Object>() {
                @Override
                public void onSubscribe(@NonNull Disposable task) {
                    addTask(task);
                }

                @Override
                public void onError(@NonNull Throwable th) {
                    ErrorLogger.logError(
                            TAG,
                            StringResolver
                                    .resolve("", ""),
                            th);
                }

                @Override
                public void onSuccess(@NonNull Object result) {
                    // Flag, toast and report change only after the server call succeeds.
                    ToastUtils.show(R.string.tool_favorite_cancel, 0);
                    // 取消收藏
                    isFavorite.setValue(false);

                    EventReporter.reportWithParams(
                            StringResolver.resolve(
                                    "",
                                    ""),
                                    StringUtils.toMap(
                                    StringResolver.resolve("", ""),
                                    tool.getId()));

                }

            };
        } else {
            source = toolRepository.addFavorite(tool.getId());
            observer = new SingleObserver<Object>() {
                @Override
                public void onSubscribe(@NonNull Disposable task) {
                    addTask(task);
                }

                @Override
                public void onError(@NonNull Throwable th) {
                    ErrorLogger.logError(TAG,
                            StringResolver.resolve("",
                                    ""), th);
                }

                @Override
                public void onSuccess(@NonNull Object result) {
                    ToastUtils.show(R.string.tool_favorite_success, 0);
                    isFavorite.setValue(true);
                    EventReporter.reportWithParams(
                            StringResolver.resolve("", ""),
                            StringUtils.toMap(StringResolver.resolve("", ""),
                                    tool.getId()));
                }
            };
        }
        source.subscribe(observer);
    }

    /**
     * Emits navigateEvent even with no tool; the report with the tool id is sent only when a tool
     * is set.
     */
    public void onShare() {
        navigateEvent.call();
        ToolsItemsListBean tool = currentTool.getValue();
        if (tool != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringResolver.resolve("", ""), tool.getId());
            EventReporter.reportWithParams(StringResolver.resolve("", ""), params);
        }
    }

    public SingleLiveEvent<?> getClearEvent(){
        return clearEvent;
    }

    /**
     * Same steps as onShare: navigation event, then a report keyed by tool id when a tool exists.
     */
    public void trackTool() {
        navigateEvent.call();
        ToolsItemsListBean tool = currentTool.getValue();
        if (tool != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringResolver.resolve("", ""), tool.getId());
            EventReporter.reportWithParams(StringResolver.resolve("", ""), params);
        }
    }

    /**
     * New session first so the rebuilt initial messages carry the new id, then the stored history
     * for the tool is cleared and the list replaced; the toast shows even when no tool is set.
     */
    public void resetChat() {
        // 重置聊天
        generateSessionId();
        clearHistory();
        ToolsItemsListBean tool = currentTool.getValue();
        if (tool != null) {
            List<MessageEntity> initMessages = new ArrayList<>(buildInitialMessages(tool));
            messages.setValue(initMessages);
            Map<String, Object> params = new HashMap<>();
            params.put(StringResolver.resolve("", ""), tool.getId());
            EventReporter.reportWithParams(StringResolver.resolve("", ""), params);
        }
        ToastUtils.show(R.string.chat_reset_success_toast, 0);
    }

    /**
     * Does nothing without a tool or with empty input; a blocked tool only shows a toast.
     */
    public void sendMessage() {
        // 发送消息
        ToolsItemsListBean tool = currentTool.getValue();
        if (tool == null) {
            return;
        }
        String input = inputText.getValue();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        if (chatRepository.isBlocked(tool.getId())) {
            ToastUtils.show(R.string.chat_blocked_toast, 0);
            return;
        }

        KeyBoardUtil.hideKeyboard(AppSession.getCurrentActivity());

        // Input is cleared before streaming starts, and the message keeps the value read above.
        inputText.setValue(null);

        MessageEntity userMessage = createMessage(0, input);

        // The tool's prompt, not the typed text, is passed as the request input; the typed text
        // reaches the request as the user message inside the context.
        streamReply(tool.getType(), tool.getId(), userMessage, tool.getPrompt());
        refreshResetState();

        // Special tools (kind 3) report a plain event; others report one carrying the tool id.
        if (isSpecialTool()){
            EventReporter.report(StringResolver.resolve("",
                    ""));
        }else {
            EventReporter.reportWithParams(StringResolver.resolve("", ""), StringUtils.toMap(StringResolver.resolve("", ""), tool.getId()));
        }


    }

    /**
     * 选择当前工具
     */
    public void selectCurrentTool() {
        // May emit null when no tool is selected.
        toolSelectEvent.setValue(currentTool.getValue());
        EventReporter.report(StringResolver.resolve("", ""));
    }

    /**
     * Persists user message and reply together as one two-item list.
     */
    public final void saveMessagePair(int toolType, long toolId, MessageEntity userMessage, MessageEntity replyMessage) {
        chatRepository.saveMessages(toolType, toolId, Arrays.asList(userMessage, replyMessage));
    }

    /**
     * Empty content is not checked. The result is observed on the main thread because the message
     * is edited; a flagged message gets replacement text in place, without setting messages again.
     */
    public final void checkMessageLegality(MessageEntity message) {
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        moderationRepository
                .checkText(content, 2)
                .observeOn(RxUtils.Workers.main())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable task) {
                        addTask(task);
                    }

                    @Override
                    public void onSuccess(@NonNull Boolean isIllegal) {
                        if (isIllegal) {
                            message.setContent(AppContext.getContext().getString(R.string.chat_illegal_message));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable th) {
                        th.printStackTrace();
                    }
                });
    }

    public MutableLiveData<Boolean> getSendingLiveData() {
        return isSending;
    }

    /**
     * Sets isFavorite from the server status; errors are only logged.
     */
    public void loadFavoriteState(ToolsItemsListBean tool) {
        if (tool == null) {
            return;
        }
        toolRepository.getFavoriteStatus(tool.getId()).subscribe(
                new SingleObserver<FavoriteStatus>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable task) {
                        addTask(task);
                    }

                    @Override
                    public void onSuccess(@NonNull FavoriteStatus status) {
                        isFavorite.setValue(status.isFavorite());
                    }

                    @Override
                    public void onError(@NonNull Throwable th) {
                        ErrorLogger.logError(TAG,
                                StringResolver.resolve("",
                                        ""), th);
                    }

                });
    }

    /**
     * Removes stored messages for the current tool's type and id; without a tool nothing happens.
     */
    public final void clearHistory() {
        ToolsItemsListBean tool = currentTool.getValue();
        if (tool != null) {
            chatRepository.clearMessages(tool.getType(), tool.getId());
        }
    }

    public MutableLiveData<ToolsItemsListBean> getCurrentTool() {
        return currentTool;
    }

    /**
     * Returns the prompt as a type 0 message and the greeting as a type 1 message, both excluded
     * so buildChatRequest never sends them. Arrays.asList is fixed size, so callers copy it into
     * an ArrayList before adding to it.
     */
    @NonNull
    public final List<MessageEntity> buildInitialMessages(ToolsItemsListBean tool) {
        MessageEntity promptMessage = createMessage(0, tool.getPrompt());
        promptMessage.setExcluded(true);
        MessageEntity assistantMessage = createMessage(1, tool.getGreeting());
        assistantMessage.setExcluded(true);
        return Arrays.asList(promptMessage, assistantMessage);
    }

    public void chooseTool(ToolsItemsListBean toolsItems) {
        setCurrentTool(toolsItems);
        // Kind 3 tools load intro text instead of favorite state; messages load for every tool,
        // and a null tool is ignored by each callee.
        if (toolsItems!= null && toolsItems.getToolKind() == 3){
            loadIntroInfo(toolsItems);

        }else {
            loadFavoriteState(toolsItems);
        }
        loadMessages(toolsItems);
    }

    /**
     * False with no tool; otherwise true only for tool kind 3.
     */
    public boolean isSpecialTool(){
        ToolsItemsListBean tool = currentTool.getValue();
        if (tool == null) {
            return false;
        }
        return tool.getToolKind() == 3;
    }

    /**
     * Copies the shown list so the new entries can be published as one new list; clearing every
     * last flag lets the reply become the only last message.
     */
    public final void streamReply(int toolType, long toolId, MessageEntity userMessage, String input) {
        final ArrayList<MessageEntity> sessionMessages = new ArrayList<>();
        List<MessageEntity> currentMessages = messages.getValue();
        if (currentMessages != null) {
            for (MessageEntity message : currentMessages) {
                message.setLast(false);
            }
            sessionMessages.addAll(currentMessages);
        }
        // The user message is added before the request is built so it is included as context; the
        // answer entity is added after, so it is not.
        sessionMessages.add(userMessage);
        ChatRequest request = buildChatRequest(input, sessionMessages);
        MessageEntity systemAnswer = createMessage(1, null);
        sessionMessages.add(systemAnswer);

        // The list is published and stored in onSubscribe, before any chunk arrives, so the user
        // message and an empty answer show while streaming.
        toolRepository.streamChat(request).subscribe(new FlowableSubscriber<String>() {
            @Override
            public void onSubscribe(@NonNull Subscription subscription) {
                addTask(Disposable.fromSubscription(subscription));
                messages.setValue(sessionMessages);
                chatRepository.updateMessages(toolType, toolId, sessionMessages);
                systemAnswer.setStreaming(true);
                systemAnswer.setLast(true);
            }

            @Override
            public void onNext(String content) {
                // Chunks are appended to the same entity in place; the LiveData is not set again
                // per chunk.
                systemAnswer.setContent(systemAnswer.getContent() + content);
            }

            @Override
            public void onComplete() {
                // Only a completed stream is saved as a pair and sent for moderation.
                saveMessagePair(toolType, toolId, userMessage, systemAnswer);
                systemAnswer.setStreaming(false);
                // 审核消息
                checkMessageLegality(systemAnswer);
            }

            @Override
            public void onError(Throwable th) {
                // Streaming stops first on every error path; each branch then replaces the answer
                // text.
                systemAnswer.setStreaming(false);
                ResponseHelper2.ApiException apiException;
                if (th instanceof ResponseHelper2.ApiException) {
                    apiException = (ResponseHelper2.ApiException) th;
                } else {
                    apiException = null;
                }
                if (apiException != null) {
                    // Codes 1000 and 1001 show the limit text, republish the list and fire
                    // navigateEvent.
                    if (apiException.getCode() == 1000 || apiException.getCode() == 1001) {
                        // 超出限制
                        systemAnswer.setExcluded(true);
                        systemAnswer.setContent(AppContext.getContext().getString(R.string.chat_limit_message));
                        messages.setValue(sessionMessages);

                        navigateEvent.call();
                    } else if (apiException.getCode() == 1003) {
                        systemAnswer.setExcluded(true);
                        systemAnswer.setContent(apiException.getErrorMessage());
                        // For code 1003 the user message is dropped from both the shown list and
                        // the stored list, leaving the excluded error answer.
                        ArrayList<MessageEntity> wipedMessages = new ArrayList<>(sessionMessages);
                        wipedMessages.remove(userMessage);
                        messages.setValue(wipedMessages);
                        chatRepository.updateMessages(toolType, toolId, wipedMessages);
                    } else if (apiException.getCode() == 1002) {
                        // Code 1002 starts a new session, so later requests ignore this
                        // conversation's messages.
                        generateSessionId();
                        systemAnswer.setExcluded(true);
                        systemAnswer.setContent(apiException.getErrorMessage());
                    } else if (apiException.getCode() == 1006) {
                        // 未登录
                        systemAnswer.setExcluded(true);
                        systemAnswer.setContent(AppContext.getContext().getString(R.string.chat_no_login));
                    } else {
                        // Any other API code shows the server message without setting excluded, so
                        // that answer can be sent as context later in the same session.
                        systemAnswer.setContent(apiException.getErrorMessage());
                    }
                } else {
                    // Errors that are not ApiException all exclude the answer; a blocked error
                    // gets its own text.
                    if (th instanceof ChatRepository.BlockedException) {
                        systemAnswer.setExcluded(true);
                        systemAnswer.setContent(AppContext.getContext().getString(R.string.chat_blocked_failed_message));
                    } else {
                        systemAnswer.setExcluded(true);
                        systemAnswer.setContent(AppContext.getContext().getString(R.string.chat_failed_message));
                    }
                }
            }
        });
    }

    /**
     * Reports an event, then flips isSending, treating null as false.
     */
    public void toggleSendingState() {
        String category = (BooleanUtils.isTrue(this.isSending.getValue())) ? "" : "";
        EventReporter.report(StringResolver.resolve(category,""));
        this.isSending.setValue(!BooleanUtils.isTrue(this.isSending.getValue()));
    }

    /**
     * Tool type and id fall back to 0 without a current tool; the session id is the one current at
     * creation and is not updated later.
     */
    public final MessageEntity createMessage(int type, String text) {
        return new MessageEntity.Builder()
                .setToolType(currentTool.getValue() == null ? 0 : currentTool.getValue().getType())
                .setToolId(currentTool.getValue() == null ? 0 : currentTool.getValue().getId())
                .setType(type)
                .setContent(text)
                .setSessionId(sessionId)
                .build();
    }

    /**
     * Uses the low 64 bits of a random UUID as the session id.
     */
    public final void generateSessionId() {
        sessionId = UUID.randomUUID().getLeastSignificantBits();
    }
}
