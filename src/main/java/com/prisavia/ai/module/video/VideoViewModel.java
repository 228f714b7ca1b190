package com.prisavia.ai.module.video;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.module.video.manuscript.MyManuscriptActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;

import java.util.List;

import entity.VideoItem;

import app.chat.repository.VideoRepository;

import response.VideoListResponse;

import session.AppSession;

import u30ce.u2cf_2;

import u453.u37a_2;

import u5e0.ufb39_2;

import viewmodel.BaseViewModel;

@u37a_2
public class VideoViewModel extends BaseViewModel {

    public final VideoRepository repository;
    public final MutableLiveData<List<VideoItem>> videos = new MutableLiveData<>();

    @u2cf_2
    public VideoViewModel(VideoRepository repository ) {
        this.repository = repository;
    }

    public LiveData<List<VideoItem>> getVideos() {
        return videos;
    }

    public void loadVideos() {
        repository.fetchVideos()
                .subscribe(new ufb39_2<VideoListResponse>() {
                    @Override
                    public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 e) {
                        showError(e);
                    }

                    @Override
                    public void onSuccess(@u5df.u37a_2 VideoListResponse response) {
                        videos.ms_ﹳ(response.getItems());
                    }

                    @Override
                    public void onError(@u5df.u37a_2 Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public void openMyVideos() {
        MyVideoActivity.start(AppSession.getActivity());
    }

    public void openMyManuscripts() {
        MyManuscriptActivity.start(AppSession.getActivity());
    }
}
