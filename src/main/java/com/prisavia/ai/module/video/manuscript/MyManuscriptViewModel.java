/*
 * Loads the user's scripts from VideoRepository into a LiveData that the activity observes, and
 * closes the screen through AppSession.
 */
package com.prisavia.ai.module.video.manuscript;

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
import model.ManuscriptInfo;

/** The user's video scripts, loaded from the server. */
@HiltViewModel
public class MyManuscriptViewModel extends BaseViewModel {

    public final VideoRepository repository;

    /**
     * Empty until the first load succeeds; each success replaces the whole list.
     */
    public final MutableLiveData<List<ManuscriptInfo>> manuscripts = new MutableLiveData<>();

    @Inject
    public MyManuscriptViewModel(VideoRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<ManuscriptInfo>> getManuscripts() {
        return manuscripts;
    }

    public void loadManuscripts() {
        // The subscription is registered with addDisposable; no scheduler is set here, so setValue
        // in onSuccess requires the Single to emit on the main thread.
        repository.fetchManuscripts().subscribe(new SingleObserver<List<ManuscriptInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@NonNull List<ManuscriptInfo> data) {
                manuscripts.setValue(data);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed load is only logged; the list keeps its last value, so the screen still
                // shows the old scripts or the empty text.
                e.printStackTrace();
            }
        });
    }

    public void close() {
        // Acts on the screen AppSession holds as current, not on a reference kept here.
        AppSession.getCurrent().finish();
    }
}
