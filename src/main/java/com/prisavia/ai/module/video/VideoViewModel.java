/*
 * Keeps the list of video entries for the video screen and opens the user's own videos and
 * manuscripts screens. loadVideos asks the repository for the list and, on success, stores it in
 * videos, which the view reads through getVideos; each successful call replaces the previous list.
 * The two open methods start their activity from whichever activity AppSession currently reports.
 */
package com.prisavia.ai.module.video;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.module.video.manuscript.MyManuscriptActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;

import java.util.List;

import com.prisavia.ai.data.bean.VideoListBean;

import app.chat.repository.VideoRepository;



import app.AppSession;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.SingleObserver;

import com.prisavia.ai.base.BaseViewModel;

@HiltViewModel
public class VideoViewModel extends BaseViewModel {

    public final VideoRepository repository;
    public final MutableLiveData<List<VideoListBean>> videos = new MutableLiveData<>();

    @Inject
    public VideoViewModel(VideoRepository repository ) {
        this.repository = repository;
    }

    public LiveData<List<VideoListBean>> getVideos() {
        return videos;
    }

    /**
     * LiveData.setValue must run on the main thread, so this relies on fetchVideos delivering its
     * result there; on failure the list keeps its last value and the error is only printed.
     */
    public void loadVideos() {
        repository.fetchVideos()
                .subscribe(new SingleObserver<List<VideoListBean>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable e) {
                        showError(e);
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull List<VideoListBean> response) {
                        videos.setValue(response);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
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
