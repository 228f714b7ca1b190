package com.prisavia.ai.module.feedback;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u2ee_2;

import com.garnerix.pro.R;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.DailyLimiter;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;

import account.AccountDeleteRequest;
import app.AppContext;
import app.AppSession;
import event.SingleLiveEvent;
import repository.ChatRepository;
import app.text.StringResolver;
import u30ce.u2cf_2;
import u5e0.ufb39_2;
import user.UserInfo;
import viewmodel.BaseViewModel;

/**
 * description 反馈页面 ViewModel
 */
@u453.u37a_2
public class FeedbackViewModel extends BaseViewModel {
    public final ChatRepository repository;

    public final u2ee_2<String> content = new u2ee_2<>();
    public final SingleLiveEvent<?> closeEvent = new SingleLiveEvent<>();

    public final u2ee_2<String> title = new u2ee_2<>();
    public final u2ee_2<String> hint = new u2ee_2<>();

    @u2cf_2
    public FeedbackViewModel(ChatRepository repository) {
        this.repository = repository;
        String token = UserInfo.getToken();
        if (token == null || !token.startsWith(StringResolver.resolve("", "")) || !token.endsWith(StringResolver.resolve("", ""))) {
            title.ms_ﹳ(AppContext.getContext().getString(R.string.feedback_title));
            hint.ms_ﹳ(AppContext.getContext().getString(R.string.feedback_input_hint));
        } else {
            title.ms_ﹳ(AppContext.getContext().getString(R.string.report_title));
            hint.ms_ﹳ(AppContext.getContext().getString(R.string.report_input_hint));
        }
    }

    public static SingleLiveEvent closeEventOf(FeedbackViewModel model) {
        return model.closeEvent;
    }

    public u2ee_2<String> getContent() {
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
        AccountDeleteRequest.copy(StringResolver.resolve("", ""), AppContext.getContext().getString(R.string.service_qq).split(StringResolver.resolve("", ""))[1]);
        ToastUtils.showToastResource(R.string.chat_copy_success, 0);
    }

    public void onSubmitClicked() {
        if (!BooleanUtils.isTrue(repository.isLoggedIn().ms_ͺ())) {
            LoginActivity.start(AppSession.getContext());
            return;
        }

        String contentValue = getContent().ms_ͺ();
        if (TextUtils.isEmpty(contentValue)) {
            ToastUtils.showToastResource(R.string.feedback_input_empty_toast, 0);
            return;
        }

        if (!DailyLimiter.tryAcquire(StringResolver.resolve("", ""), 5)) {
            ToastUtils.showToastResource(R.string.feedback_too_often_toast, 0);
            return;
        }

        submitFeedback(contentValue);

        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public final void submitFeedback(String contentValue) {
        repository.sendFeedback(contentValue).ms_ᐝ(new ufb39_2<Object>() {
            @Override
            public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 disposable) {
                // 订阅后即提示成功并关闭页面，不等待提交结果
                closeEventOf(FeedbackViewModel.this).call();
                ToastUtils.showToastResource(R.string.feedback_success_toast, 0);
            }

            @Override
            public void onError(@u5df.u37a_2 Throwable e) {
            }

            @Override
            public void onSuccess(@u5df.u37a_2 Object o) {
            }
        });
    }
}
