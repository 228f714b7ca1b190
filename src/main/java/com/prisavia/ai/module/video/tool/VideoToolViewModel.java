package com.prisavia.ai.module.video.tool;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.bean.VideoListBean;

import java.util.List;

import inject.InjectMarker;

import base.BaseViewModel;

import observer.ActionObserver;

import app.chat.repository.VideoRepository;

import session.AppSession;

import lifecycle.HiltViewModel;

import annotations.NonNull;

@HiltViewModel
public class VideoToolViewModel extends BaseViewModel {
    public VideoRepository repository;

    public final MutableLiveData<List<VideoListBean>> videoList = new MutableLiveData<>();

    @InjectMarker
    public VideoToolViewModel(VideoRepository videoRepository) {
        super();
        repository = videoRepository;

        loadVideos();
    }

    public LiveData<List<VideoListBean>> getVideoList() {
        return videoList;
    }

    public void loadVideos() {
        repository.fetchVideos().subscribe(new ActionObserver<List<VideoListBean>>() {
            @Override
            public void onStateChanged(@NonNull task.CountdownTask state) {
                showError(state);
            }

            @Override
            public void onSuccess(@NonNull List<VideoListBean> data) {
                videoList.ms_ﹳ(data);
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
