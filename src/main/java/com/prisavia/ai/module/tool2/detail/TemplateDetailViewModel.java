/*
 * Drives a template detail screen. generate sends the user input as a single-message chat request
 * and streams the reply token by token into resultText. When the stream completes, a moderation
 * check either replaces the text with a warning or saves it as a history item. isGenerating gates
 * overlapping requests, loading tracks the stream, and limitEvent and stopTrigger are one-shot
 * signals for the view. showHighlight separately turns panel data into a clickable, coloured span.
 * sessionId and templateId should be set before a result is saved, because saveHistory copies them
 * into the stored item.
 */
package com.prisavia.ai.module.tool2.detail;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.data.api.request.ChatRequest;
import com.prisavia.ai.module.tool2.template.history.HistoryConverter;
import com.prisavia.ai.module.tool2.template.history.HistoryItem;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.EntityListSource;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ResponseHelper2.ApiException;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.AppContext;
import app.AppSession;

import com.prisavia.ai.base.BaseViewModel;

import clipboard.ClipboardUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;

import event.SingleLiveEvent;

import javax.inject.Inject;

import model.ChatMessage;

import navigation.LinkRouter;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.FlowableSubscriber;


import panel.HeyToolPanel;

import repository.ModerationRepository;
import repository.LocalRepository;
import repository.ToolRepository;

import rx.RxUtils;

import org.reactivestreams.Subscription;

import app.text.StringResolver;

import dagger.hilt.android.lifecycle.HiltViewModel;

/**
 * 模板详情 ViewModel
 */
@HiltViewModel
public class TemplateDetailViewModel extends BaseViewModel {

    /**
     * Set by generate's compareAndSet and cleared in both onComplete and onError, so a failed
     * stream does not leave the screen blocked from generating again.
     */
    public final AtomicBoolean isGenerating = new AtomicBoolean(false);
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Starts as an empty string so the first concatenation in onNext does not see null.
     */
    public final MutableLiveData<String> resultText = new MutableLiveData<>("");
    public final SingleLiveEvent<?> stopTrigger = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> limitEvent = new SingleLiveEvent<>();
    public final MutableLiveData<CharSequence> highlightedText = new MutableLiveData<>();
    /**
     * In this class these are read only by saveHistory; if they are left unset, the saved item
     * carries null for them.
     */
    public String templateId;
    public String sessionId;

    public final ToolRepository chatRepository;
    public final EntityListSource<HistoryItem> historyRepository;
    public final ModerationRepository contentChecker;

    @Inject
    public TemplateDetailViewModel(ToolRepository chatRepository, ModerationRepository contentChecker, Gson gson, LocalRepository scheduler) {
        this.chatRepository = chatRepository;
        this.contentChecker= contentChecker;
        // History is stored through LocalRepository, and the injected Gson is used only to build
        // the HistoryConverter.
        this.historyRepository = new EntityListSource<>(scheduler, new HistoryConverter(gson));
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<String> getResultText() {
        return resultText;
    }

    public SingleLiveEvent<?> getStopTrigger() {
        return stopTrigger;
    }

    public LiveData<?> getLimitEvent() {
        return limitEvent;
    }

    public MutableLiveData<CharSequence> getHighlightedText() {
        return highlightedText;
    }

    /**
     * Empty text is skipped. Otherwise the moderation result is observed on the main worker, and
     * only a clean result reaches saveHistory, so flagged replies are shown as a warning and never
     * stored. Errors are printed and the save is dropped.
     */
    public final void checkIllegalContent(String resultText, int type, String content) {
        if (TextUtils.isEmpty(resultText)) return;
        contentChecker
                .check(resultText, 2)
                .observeOn(RxUtils.Workers.main())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@NotNull Boolean isIllegal) {
                        if (isIllegal) {
                            String illegalMessage = AppContext.get().getString(R.string.chat_illegal_message);
                            TemplateDetailViewModel.this.resultText.setValue(illegalMessage);
                        } else {
                            saveHistory(type);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    public void showHighlight(HeyToolPanel.HighlightData data) {
        if (data == null) return;
        if (!TurboSdk.isInitialized()) {
            return;
        }
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.paramsOf(StringResolver.resolve("", ""), data.getEventValue()));

        String text = data.getTextFormat();
        String highlightText = data.getHighlightText();
        // textFormat is a format string whose placeholder receives the highlight text; for example
        // "Try %s now" with "Pro" gives "Try Pro now".
        String fullText = String.format(text, data.getHighlightText());
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        ForegroundColorSpan highlightColorSpan = new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", "")));
        // The span range comes from the first occurrence of highlightText. In the example start is
        // 4 and both spans cover characters 4 to 7, so the highlight text has to appear in the
        // formatted result.
        int start = fullText.indexOf(highlightText);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the highlighted part opens the linked target and reports a click event
                // carrying the same event value as the display report.
                LinkRouter.open(data.getLinkType(), data.getLinkValue());
                EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.paramsOf(StringResolver.resolve("", ""), data.getEventValue()));
            }
        }, start, start + highlightText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(CharacterStyle.wrap(highlightColorSpan), start, start + highlightText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        highlightedText.setValue(spannable);
    }

    public boolean isGeneratingNow() {
        return isGenerating.get();
    }

    public void closePage() {
        AppSession.currentActivity().finishAfterTransition();
    }

    public void copyResult() {
        String text = resultText.getValue();
        // Null or empty results are not copied, so no toast or event fires for them.
        if (TextUtils.isEmpty(text)) return;
        ClipboardUtils.copyText(StringResolver.resolve("", ""), text);
        ToastUtils.show(R.string.chat_copy_success, 0);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void stopGenerating() {
        // Only emits the one-shot stopTrigger for observers and reports an event; isGenerating and
        // loading are left unchanged here.
        stopTrigger.emit();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void generate(int type, int upperMode, String input) {
        // 如果已经在生成中，则忽略新的生成请求
        if (!isGenerating.compareAndSet(false, true)) {
            // This is reached when compareAndSet finds a request already running. Because the test
            // and the set are one atomic step, two quick taps cannot both start a stream, and the
            // losing call only gets this toast.
            ToastUtils.show(R.string.treasure_tool_detail_generating_loading_toast, 0);
            return;
        }
        // The request holds exactly one message, built from the raw input.
        ChatRequest request = new ChatRequest(Collections.singletonList(new ChatMessage(0, input)));
        chatRepository.sendRequest(request)
                .subscribe(new FlowableSubscriber<String>() {
                    @Override
                    public void onSubscribe(@NotNull Subscription subscription) {
                        addDisposable(Disposable.fromSubscription(subscription));
                        // Clearing the text and raising loading at subscription means a new run
                        // never shows the previous answer.
                        resultText.setValue("");
                        loading.setValue(true);
                    }

                    @Override
                    public void onNext(String token) {
                        String prefix = resultText.getValue();
                        // Tokens are appended in arrival order; for example "" then "Hel" then
                        // "lo" yields "Hello".
                        resultText.setValue(prefix + token);
                    }

                    @Override
                    public void onComplete() {
                        isGenerating.set(false);
                        loading.setValue(false);
                        // Moderation, and through it saving, sees only the complete reply; type is
                        // passed along to become the history item's type.
                        checkIllegalContent(resultText.getValue(),type,input);
                    }

                    @Override
                    public void onError(Throwable error) {
                        isGenerating.set(false);
                        loading.setValue(false);
                        // Only ApiException carries an error code. Any other failure just shows a
                        // generic failure toast and leaves the partial text in place.
                        ApiException apiException = error instanceof ApiException ? (ApiException) error : null;
                        if (apiException != null) {
                            switch (apiException.getErrorCode()) {
                                // Codes 1000 and 1001 share one branch: the reply is replaced by
                                // the limit message and limitEvent fires once for the view.
                                case 1000:
                                case 1001: {
                                    resultText.setValue(AppContext.get().getString(R.string.chat_limit_message));
                                    limitEvent.emit();
                                    break;
                                }
                                // Code 1006 closes the current activity and returns at once,
                                // leaving resultText unchanged.
                                case 1006:
                                    AppSession.currentActivity().finishAfterTransition();
                                    return;
                                default:
                                    // Any other code shows the exception's own error message in
                                    // place of the reply.
                                    resultText.setValue(apiException.getErrorMessage());
                                    break;
                            }
                        } else {
                            ToastUtils.show(R.string.chat_failed_message, 0);
                        }
                    }
                });
    }

    public final void saveHistory(int type) {
        // The item captures the current resultText together with sessionId, templateId, type and
        // the current time in milliseconds.
        HistoryItem item = new HistoryItem()
                .setSessionId(sessionId)
                .setTimestamp(System.currentTimeMillis())
                .setContent(resultText.getValue())
                .setTemplateId(templateId)
                .setType(type);
        // The save is fire-and-forget: the disposable is not kept and a failure is only printed,
        // so the caller never learns whether the history was written.
        historyRepository.save(item).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(@NotNull Disposable disposable) {
            }

            @Override
            public void onError(@NotNull Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
