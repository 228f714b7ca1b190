/*
 * Holds the state of the manuscript detail screen and runs its repository calls. loadManuscript
 * copies one ManuscriptInfo into five LiveData fields. requestEdit and requestDelete fire one-shot
 * events that the activity turns into navigation or a confirmation dialog. deleteManuscript
 * deletes through the repository, shows a toast and fires deletedEvent. Each Rx subscription is
 * passed to addDisposable from BaseViewModel. Construction and every user action except the
 * confirmed delete also record an analytics event through EventReporter.
 */
package com.prisavia.ai.module.video.manuscript.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import app.AppSession;

import event.SingleLiveEvent;

import model.ManuscriptInfo;

import app.chat.repository.VideoRepository;

import app.text.StringResolver;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.SingleObserver;

import com.prisavia.ai.base.BaseViewModel;

@dagger.hilt.android.lifecycle.HiltViewModel
public class ManuscriptDetailViewModel extends BaseViewModel {
    @Inject
    public ManuscriptDetailViewModel(VideoRepository repository) {
        this.repository = repository;
        // Records an analytics event once for each new view model instance.
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public final VideoRepository repository;
    /**
     * The mutable fields stay public, but the getters below expose them only as read-only
     * LiveData.
     */
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<Long> createdTime = new MutableLiveData<>();
    public final MutableLiveData<String> content = new MutableLiveData<>();
    public final MutableLiveData<String> cover = new MutableLiveData<>();
    public final MutableLiveData<Integer> status = new MutableLiveData<>();

    /**
     * These carry no payload; observers react only to each call() made on them.
     */
    public final SingleLiveEvent<?> deleteDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> deletedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> editEvent = new SingleLiveEvent<>();

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<Long> getCreatedTime() {
        return createdTime;
    }

    public LiveData<String> getContent() {
        return content;
    }

    public LiveData<String> getCover() {
        return cover;
    }

    public LiveData<Integer> getStatus() {
        return status;
    }

    public LiveData<?> getDeleteDialogEvent() {
        return deleteDialogEvent;
    }

    public LiveData<?> getDeletedEvent() {
        return deletedEvent;
    }

    public LiveData<?> getEditEvent() {
        return editEvent;
    }

    public void loadManuscript(long manuscriptId) {
        // setValue is used in the callback, and LiveData requires setValue to run on the main
        // thread, so the Single must deliver there.
        repository.getManuscript(manuscriptId).subscribe(new SingleObserver<ManuscriptInfo>() {
            @Override
            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull ManuscriptInfo data) {
                title.setValue(data.getTitle());
                createdTime.setValue(data.getCreatedTime());
                content.setValue(data.getContent());
                cover.setValue(data.getCover());
                status.setValue(data.getStatus());
            }

            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable error) {
                // On failure the error is only printed. The five fields keep their earlier values,
                // which are null on a first load, and no event reaches the screen.
                error.printStackTrace();
            }
        });
    }

    public void requestEdit() {
        editEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void requestDelete() {
        deleteDialogEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }


    public void closePage() {
        // Finishes whatever activity AppSession reports as current; this view model keeps no
        // reference to a view or activity.
        AppSession.getCurrentActivity().finish();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void deleteManuscript(long id) {
        // The repository deletes a list of ids, so the single id is wrapped in a one-element list.
        List<Long> idList = new ArrayList<>();
        idList.add(id);
        repository.deleteManuscripts(idList).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull Object data) {
                // The toast is shown before deletedEvent, whose observer finishes the activity,
                // and its text comes from the application context held by AppContext.
                ToastUtils.showToast(AppContext.getInstance().getString(R.string.delete_success_text), 1);
                deletedEvent.call();
            }

            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable error) {
                // A failed delete is only printed: no toast, no event, and the screen stays open.
                error.printStackTrace();
            }
        });
    }
}
