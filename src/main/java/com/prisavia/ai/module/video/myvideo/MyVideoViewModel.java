/*
 * Holds the user's video list for MyVideoActivity. loadVideos subscribes to the repository's
 * single fetch and publishes the result into the videos LiveData, which the screen observes
 * through getVideos(). Each call starts a new subscription. close() calls finish on
 * AppSession.getCurrent().
 */
package com.prisavia.ai.module.video.myvideo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import app.AppSession;
import app.chat.repository.VideoRepository;
import dagger.hilt.android.lifecycle.HiltViewModel;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import model.VideoDetail;

/** The user's videos, loaded from the server. */
@HiltViewModel
public class MyVideoViewModel extends BaseViewModel {

    public final VideoRepository repository;

    public final MutableLiveData<List<VideoDetail>> videos = new MutableLiveData<>();

    @Inject
    public MyVideoViewModel(VideoRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<VideoDetail>> getVideos() {
        return videos;
    }

    public void loadVideos() {
        repository.fetchMyVideos().subscribe(new SingleObserver<List<VideoDetail>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The subscription is handed to BaseViewModel's addDisposable instead of being
                // kept here.
                addDisposable(d);
            }

            @Override
            public void onSuccess(@NonNull List<VideoDetail> data) {
                // LiveData.setValue must run on the main thread, so this relies on fetchMyVideos
                // delivering its result there.
                videos.setValue(data);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure nothing is published, so the screen keeps showing the previous list.
                e.printStackTrace();
            }
        });
    }

    public void close() {
        AppSession.getCurrent().finish();
    }
}
