/*
 * Holds the video list for the tool screen. The constructor stores the repository and calls
 * loadVideos right away. loadVideos subscribes to fetchVideos and publishes the whole result into
 * videoList, which the activity observes through getVideoList. A failure only prints its stack
 * trace and leaves the list unset. closeCurrentActivity finishes whatever AppSession reports as
 * current.
 */
package com.prisavia.ai.module.video.tool;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.bean.VideoListBean;

import java.util.List;

import javax.inject.Inject;

import com.prisavia.ai.base.BaseViewModel;

import io.reactivex.rxjava3.core.SingleObserver;

import app.chat.repository.VideoRepository;

import app.AppSession;

import dagger.hilt.android.lifecycle.HiltViewModel;

import androidx.annotation.NonNull;

@HiltViewModel
public class VideoToolViewModel extends BaseViewModel {
    public VideoRepository repository;

    public final MutableLiveData<List<VideoListBean>> videoList = new MutableLiveData<>();

    @Inject
    public VideoToolViewModel(VideoRepository videoRepository) {
        super();
        repository = videoRepository;

        // Loading starts in the constructor, so the list is requested once per view model instance
        // rather than each time the activity is recreated.
        loadVideos();
    }

    public LiveData<List<VideoListBean>> getVideoList() {
        return videoList;
    }

    public void loadVideos() {
        repository.fetchVideos().subscribe(new SingleObserver<List<VideoListBean>>() {
            @Override
            public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable state) {
                showError(state);
            }

            @Override
            public void onSuccess(@NonNull List<VideoListBean> data) {
                // Unlike VideoV2ViewModel, the full list is published here without truncation.
                videoList.setValue(data);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void closeCurrentActivity() {
        AppSession.getCurrent().finish();
    }
}
