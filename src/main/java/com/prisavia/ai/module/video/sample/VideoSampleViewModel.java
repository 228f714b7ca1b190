/*
 * Holds the video page's state as LiveData and fills it from repository calls. loadVideo copies
 * one video's details into title, description, source URL and current video, and loadVideoList
 * fills the list. fetchPlayUrl requests a play source by id and publishes it through videoInfo.
 * Each subscription's Disposable goes to addTask in the base class. SingleLiveEvent fields carry
 * the loaded video, the play source and a login prompt, while MutableLiveData fields keep the
 * latest value. refreshPlayUrl depends on loadVideo having set currentVideo first.
 */
package com.prisavia.ai.module.video.sample;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.ToastUtils;

import java.util.List;

import app.chat.repository.VideoRepository;

import javax.inject.Inject;

import app.text.StringResolver;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import event.SingleLiveEvent;

import response.ConfigResponse;

import model.VideoInfo;

import app.AppSession;

@HiltViewModel
public class VideoSampleViewModel extends BaseViewModel {

    public final VideoRepository repository;
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<VideoInfo> currentVideo = new MutableLiveData<>();
    /**
     * Set with the same object as currentVideo on each successful detail load.
     */
    public final SingleLiveEvent<VideoInfo> videoEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<VideoListBean> videoInfo = new SingleLiveEvent<>();
    /**
     * Fired with no value only when the play-URL request fails with API error code 1009; nothing
     * else in this class sets it.
     */
    public final SingleLiveEvent<?> loginEvent = new SingleLiveEvent<>();
    public final MutableLiveData<String> sourceUrl = new MutableLiveData<>();
    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<List<VideoInfo>> videoList = new MutableLiveData<>();

    @Inject
    public VideoSampleViewModel(VideoRepository repository) {
        this.repository = repository;
    }

    public LiveData<VideoListBean> getVideoInfo() {
        return videoInfo;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<String> getDescription() {
        return description;
    }
    public LiveData<List<VideoInfo>> getVideoList() {
        return videoList;
    }


    public LiveData<VideoInfo> getVideoEvent() {
        return videoEvent;
    }


    public LiveData<?> getLoginEvent() {
        return loginEvent;
    }


    public LiveData<String> getSourceUrl() {
        return sourceUrl;
    }

    public LiveData<VideoInfo> getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Does nothing until a detail load has succeeded. It re-requests the source for the id held in
     * currentVideo, so a video with id 42 is requested as "42".
     */
    public void refreshPlayUrl() {
        if (currentVideo.getValue() == null) {
            return;
        }
        fetchPlayUrl(String.valueOf(currentVideo.getValue().getId()));
    }

    /**
     * The result lands in videoInfo, not in sourceUrl, so observers of sourceUrl don't see a
     * refreshed source.
     */
    public final void fetchPlayUrl(String id) {
        // 更新视频源
        repository.getPlayUrl(id).subscribe(new SingleObserver<ConfigResponse>() {
            @Override
            public void onSuccess(@NonNull ConfigResponse response) {
                // 设置视频源
                videoInfo.setValue(response.getVideo());
            }

            @Override
            public void onSubscribe(@NonNull Disposable task) {
                // Handing the Disposable to addTask lets the base class track this request, as
                // every observer in this class does.
                addTask(task);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
                // Only an ApiException carries a server code and message, and any other throwable
                // falls back to a generic string resource.
                if (throwable instanceof ResponseHelper2.ApiException) {
                    // 处理接口异常
                    ResponseHelper2.ApiException apiException = (ResponseHelper2.ApiException) throwable;
                    int errorCode = apiException.getErrorCode();
                    // Error code 1009 goes to the login event instead of a toast, and every other
                    // API error shows the server's own message.
                    if (errorCode == 1009) {
                        loginEvent.call();
                    } else {
                        ToastUtils.showToast(apiException.getErrorMessage(), 0);
                    }
                } else {
                    // 网络或其他异常
                    ToastUtils.showToastResource(R.string.chat_failed_message, 0);
                }
            }
        });
    }

    /**
     * 加载视频
     */
    public void loadVideo(long id) {
        repository.getVideoDetail(id)
                .subscribe(new SingleObserver<VideoInfo>() {
                    @Override
                    public void onSuccess(@NonNull VideoInfo response) {
                        // setValue notifies observers at once, so an observer of videoEvent or
                        // currentVideo already sees the new sourceUrl and title but still the
                        // previous description, which is set last.
                        sourceUrl.setValue(response.getUrl());
                        title.setValue(response.getTitle());
                        videoEvent.setValue(response);
                        currentVideo.setValue(response);
                        description.setValue(response.getDescription());
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable task) {
                        addTask(task);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Failures are only logged: no field changes and no toast appears, so the
                        // page keeps its previous values.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 加载视频列表
     */
    public void loadVideoList() {
        repository.getVideoList()
                .subscribe(new SingleObserver<List<VideoInfo>>() {
                    @Override
                    public void onSuccess(@NonNull List<VideoInfo> response) {
                        // The new list replaces the previous one whole, and an empty list is
                        // published as it is.
                        videoList.setValue(response);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable task) {
                        addTask(task);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 退出页面
     */
    public void exitPlayer() {
        // Finishes whichever activity the session reports as current, then reports the event; the
        // view model holds no activity reference of its own.
        AppSession.current().finish();
        EventReporter.trackEvent(
                StringResolver.resolve("", "")
        );
    }
}
