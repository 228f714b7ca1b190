/*
 * Backs the second video home screen. It holds a preview of up to four videos, a list of
 * templates, generated marquee texts, and one-time events for a search result and for a required
 * login. The constructor builds the marquee texts immediately. loadInitialData fetches videos and
 * templates only while their LiveData is still empty, so repeated calls do not refetch. search
 * publishes the returned video through selectedVideo, or turns a failure into the login event or a
 * toast. The open methods launch other screens from the context AppSession reports as current.
 */
package com.prisavia.ai.module.video2;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.module.video.manuscript.MyManuscriptActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.module.video.tool.VideoToolActivity;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import app.text.StringResolver;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.SingleObserver;

import event.SingleLiveEvent;

import response.ConfigResponse;

import model.VideoTemplate;

import app.chat.repository.VideoRepository;

import app.AppSession;

import androidx.annotation.NonNull;

@HiltViewModel
public class VideoV2ViewModel extends BaseViewModel {

    public final VideoRepository repository;

    public final MutableLiveData<List<VideoListBean>> videoList = new MutableLiveData<>();

    public final MutableLiveData<List<VideoTemplate>> templates = new MutableLiveData<>();

    public LiveData<List<VideoTemplate>> getTemplates() {
        return templates;
    }


    public LiveData<List<VideoListBean>> getVideoList() {
        return videoList;
    }


    @Inject
    public VideoV2ViewModel(VideoRepository videoRepository) {
        super();

        repository = videoRepository;
        generateMarqueeTexts();
    }

    public void loadInitialData() {
        // The value is null if nothing has loaded yet or a load failed, since errors leave it
        // unset, and empty if the server returned no items. Both cases trigger another fetch.
        if (videoList.getValue() == null || videoList.getValue().isEmpty()) {
            loadVideoList();
        }

        if (templates.getValue() == null || templates.getValue().isEmpty()) {
            loadTemplates();
        }
    }

    public void loadTemplates() {
        repository.fetchTemplates().subscribe(new SingleObserver<List<VideoTemplate>>() {
            @Override
            public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable state) {
                showError(state);
            }

            @Override
            public void onSuccess(@NonNull List<VideoTemplate> data) {
                templates.setValue(data);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public final SingleLiveEvent<VideoListBean> selectedVideo = new SingleLiveEvent<>();

    public LiveData<VideoListBean> getSelectedVideo() {
        return selectedVideo;
    }

    public final MutableLiveData<List<CharSequence>> marqueeTexts = new MutableLiveData<>();

    public LiveData<List<CharSequence>> getMarqueeTexts() {
        return marqueeTexts;
    }

    public void loadVideoList() {
        repository.fetchVideos().subscribe(new SingleObserver<List<VideoListBean>>() {
            @Override
            public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable state) {
                showError(state);
            }

            @Override
            public void onSuccess(@NonNull List<VideoListBean> data) {
                List<VideoListBean> limitedList = new ArrayList<>();
                // Only the first four videos are kept. For example, 10 results give items 0 to 3,
                // and 3 results are all copied.
                if (data.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        limitedList.add(data.get(i));
                    }
                } else {
                    limitedList.addAll(data);
                }
                videoList.setValue(limitedList);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void openVideoTool() {
        Context context = AppSession.getCurrent();
        VideoToolActivity.start(context);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void openVideoToolEntry() {
        Context context = AppSession.getCurrent();
        VideoToolActivity.start(context);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void openMyManuscript() {
        Context context = AppSession.getCurrent();
        MyManuscriptActivity.start(context);
    }

    public void openMyVideo() {
        Context context = AppSession.getCurrent();
        MyVideoActivity.start(context);
    }

    /**
     * Emits when search fails with API error code 1009; the screen observes it through
     * getLoginRequiredEvent.
     */
    public final SingleLiveEvent<?> loginRequiredEvent = new SingleLiveEvent<>();

    public LiveData<?> getLoginRequiredEvent() {
        return loginRequiredEvent;
    }

    public final void generateMarqueeTexts() {
        List<CharSequence> result = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // nextInt(5001) returns 0 to 5000, so views falls between 5000 and 10000 inclusive. A
            // new Random is created on every pass.
            int views = new Random().nextInt(5001) + 5000;
            String nameText;
            String nameKey;
            // The remainder tests run in order, so the first match wins. For example, i=20 takes
            // the %5 branch, not %4; i=12 takes %4; i=9 takes %3; i=14 takes %2; and i=7 falls
            // through to the last branch.
            if (i % 5 == 0) {
                nameText = "";
                nameKey = "";
            } else if (i % 4 == 0) {
                nameText = "";
                nameKey = "";
            } else if (i % 3 == 0) {
                nameText = "";
                nameKey = "";
            } else if (i % 2 == 0) {
                nameText = "";
                nameKey = "";
            } else {
                nameText = "";
                nameKey = "";
            }
            String username = StringResolver.resolve(nameText, nameKey);

            // 1 + random*9 lies in [1, 10), so after truncation likes is 1000 to 9999. For
            // example, 0.5 gives 5.5 * 1000 = 5500.
            int likes = (int) ((1 + Math.random() * 9) * 1000);
            SpannableStringBuilder builder = new SpannableStringBuilder();

            String text = StringResolver.resolve("", "");
            // The resolved format string must take likes and then username, in that order, or
            // String.format fails or misplaces them.
            builder.append(String.format(text, likes, username));

            text = StringResolver.resolve("", "");
            // This append form spans only the newly added text, so only the views part is colored.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the color.
            builder.append(String.format(text, views),
                    new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", ""))),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            result.add(builder);
        }

        marqueeTexts.setValue(result);
    }

    public void search(String keyword) {
        repository.searchTemplates(keyword).subscribe(new SingleObserver<ConfigResponse>() {
            @Override
            public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable state) {
                showError(state);
            }

            @Override
            public void onSuccess(@NonNull ConfigResponse data) {
                // The found video is sent as a one-time event rather than kept in a list.
                selectedVideo.setValue(data.getVideo());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();

                // Error code 1009 raises the login event. Any other ApiException shows the
                // server's message. Any other throwable, such as a network failure, shows the
                // generic failure string.
                if (throwable instanceof ResponseHelper2.ApiException) {
                    if (((ResponseHelper2.ApiException) throwable).getErrorCode() == 1009) {
                        loginRequiredEvent.call();
                    } else {
                        ToastUtils.showToast(((ResponseHelper2.ApiException) throwable).getErrorMessage(), 0);
                    }
                } else {
                    ToastUtils.showToastResource(R.string.chat_failed_message, 0);
                }
            }
        });
    }
}
