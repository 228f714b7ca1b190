/*
 * Backs the feedback screen: it holds the typed text, the title, the input hint and a close event
 * that the activity observes. The constructor picks feedback or report wording from the stored
 * user token. onSubmitClicked runs its guards in turn (login, non-empty text, a rate limit) and
 * then passes the text to ChatRepository.sendFeedback and records an analytics event. The screen
 * closes as soon as that request is subscribed.
 */
package com.prisavia.ai.module.feedback;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.DailyLimiter;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;

import clipboard.ClipboardUtils;
import app.AppContext;
import app.AppSession;
import event.SingleLiveEvent;
import repository.ChatRepository;
import app.text.StringResolver;
import javax.inject.Inject;
import io.reactivex.rxjava3.core.SingleObserver;
import user.UserInfo;
import com.prisavia.ai.base.BaseViewModel;

/**
 * description 反馈页面 ViewModel
 */
@dagger.hilt.android.lifecycle.HiltViewModel
public class FeedbackViewModel extends BaseViewModel {
    public final ChatRepository repository;

    /**
     * Read only in onSubmitClicked; getContent exposes it as mutable so outside code can write the
     * typed text.
     */
    public final MutableLiveData<String> content = new MutableLiveData<>();
    public final SingleLiveEvent<?> closeEvent = new SingleLiveEvent<>();

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> hint = new MutableLiveData<>();

    @Inject
    public FeedbackViewModel(ChatRepository repository) {
        this.repository = repository;
        String token = UserInfo.getToken();
        // Report wording is chosen only for a non-null token that both starts and ends with the
        // resolved markers. A null token, or one that fails either check, gets the feedback
        // wording.
        if (token == null || !token.startsWith(StringResolver.resolve("", "")) || !token.endsWith(StringResolver.resolve("", ""))) {
            title.setValue(AppContext.getContext().getString(R.string.feedback_title));
            hint.setValue(AppContext.getContext().getString(R.string.feedback_input_hint));
        } else {
            title.setValue(AppContext.getContext().getString(R.string.report_title));
            hint.setValue(AppContext.getContext().getString(R.string.report_input_hint));
        }
    }

    public MutableLiveData<String> getContent() {
        return content;
    }

    public LiveData<String> getHint() {
        return hint;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<?> getCloseEvent() {
        return closeEvent;
    }

    public void requestClose() {
        closeEvent.call();
    }

    public void copyQqNumber() {
        // Copies the piece after the first separator in service_qq. The resource must contain the
        // separator, or index 1 throws ArrayIndexOutOfBoundsException.
        ClipboardUtils.copy(StringResolver.resolve("", ""), AppContext.getContext().getString(R.string.service_qq).split(StringResolver.resolve("", ""))[1]);
        ToastUtils.showToastResource(R.string.chat_copy_success, 0);
    }

    public void onSubmitClicked() {
        // When the user is not logged in, this opens the login screen and submits nothing; the
        // typed text stays for a later tap.
        if (!BooleanUtils.isTrue(repository.isLoggedIn().getValue())) {
            LoginActivity.start(AppSession.getContext());
            return;
        }

        String contentValue = getContent().getValue();
        // TextUtils.isEmpty catches only null and the empty string, so text made of spaces passes.
        if (TextUtils.isEmpty(contentValue)) {
            ToastUtils.showToastResource(R.string.feedback_input_empty_toast, 0);
            return;
        }

        // Runs after the other guards, so a logged-out or empty tap never reaches the limiter; 5
        // is the limit passed with the resolved key.
        if (!DailyLimiter.tryAcquire(StringResolver.resolve("", ""), 5)) {
            ToastUtils.showToastResource(R.string.feedback_too_often_toast, 0);
            return;
        }

        submitFeedback(contentValue);

        // Runs once submitFeedback returns, which happens right after subscribing, so the event is
        // recorded whatever the request's outcome.
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public final void submitFeedback(String contentValue) {
        repository.sendFeedback(contentValue).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(@androidx.annotation.NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                // 订阅后即提示成功并关闭页面，不等待提交结果
                closeEvent.call();
                ToastUtils.showToastResource(R.string.feedback_success_toast, 0);
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable e) {
            }

            @Override
            public void onSuccess(@androidx.annotation.NonNull Object o) {
            }
        });
    }
}
