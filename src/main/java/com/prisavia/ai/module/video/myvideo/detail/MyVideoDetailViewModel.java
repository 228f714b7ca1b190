/*
 * Holds the state and one-shot signals of the video detail screen. requestShare, requestSave and
 * requestDelete only fire the matching event for the view to act on. loadDetail, deleteVideo and
 * saveVideo do the actual work through the repository or the media store and report back through
 * LiveData and toasts. The fields are public, but the getters return them typed as LiveData, so
 * callers using the getters cannot set values.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.MediaStoreSaver;
import com.prisavia.ai.utils.ToastUtils;

import java.io.File;

import javax.inject.Inject;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.SingleObserver;

import event.SingleLiveEvent;

import model.VideoDetail;

import app.chat.repository.VideoRepository;

import app.AppContext;

import com.prisavia.ai.utils.FileHashUtils.FileHashUtil;

import app.text.StringResolver;

@HiltViewModel
public class MyVideoDetailViewModel extends BaseViewModel {

    public final VideoRepository repository;
    public final SingleLiveEvent<?> saveEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> dataChangedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> deleteEvent = new SingleLiveEvent<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> coverUrl = new MutableLiveData<>();
    public final MutableLiveData<VideoDetail> detail = new MutableLiveData<>();
    /**
     * loadDetail gives this the same response as detail, but as a SingleLiveEvent rather than a
     * plain MutableLiveData.
     */
    public final SingleLiveEvent<VideoDetail> detailEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<?> shareEvent = new SingleLiveEvent<>();

    @Inject
    public MyVideoDetailViewModel(VideoRepository repository) {
        this.repository = repository;
        // Every construction reports an event, so each new ViewModel instance is counted once.
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void requestShare() {
        shareEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void requestSave() {
        saveEvent.call();
    }

    public LiveData<VideoDetail> getDetailEvent() {
        return detailEvent;
    }

    public LiveData<?> getDataChangedEvent() {
        return dataChangedEvent;
    }

    public LiveData<?> getDeleteEvent() {
        return deleteEvent;
    }

    public LiveData<?> getShareEvent() {
        return shareEvent;
    }

    public LiveData<?> getSaveEvent() {
        return saveEvent;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<String> getCoverUrl() {
        return coverUrl;
    }

    public LiveData<VideoDetail> getDetail() {
        return detail;
    }

    public void requestDelete() {
        deleteEvent.call();
    }

    /**
     * Fills title, detailEvent, coverUrl and detail from one fetched VideoDetail, in that order.
     * setValue must run on the main thread, so the repository's Single has to deliver its result
     * there. On failure nothing is updated and the previous values remain.
     */
    public void loadDetail(String videoId) {
        repository.fetchDetail(videoId)
                .subscribe(new SingleObserver<VideoDetail>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable cd) {
                        // Passes the subscription to handleError before any result arrives.
                        handleError(cd);
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull VideoDetail response) {
                        title.setValue(response.getTitle());
                        detailEvent.setValue(response);
                        coverUrl.setValue(response.getCoverUrl());
                        detail.setValue(response);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Unlike requestDelete, this deletes through the repository. Success shows a toast and fires
     * dataChangedEvent, not deleteEvent, while a failure only prints the stack trace, with no
     * event and no toast.
     */
    public void deleteVideo(String id) {
        repository.delete(id)
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable cd) {
                        handleError(cd);
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull Object response) {
                        ToastUtils.showToast(AppContext.getInstance().getString(R.string.delete_success_text), 1);
                        dataChangedEvent.call();
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public void saveVideo(File file) {
        // Any Throwable thrown by saveToGallery reaches onError, since the action may throw. The
        // copy runs on the io worker and the toast is shown on the main worker.
        Completable.fromAction(() -> MyVideoDetailViewModel.saveToGallery(file))
                .subscribeOn(rx.RxUtils.Workers.io())
                .observeOn(rx.RxUtils.Workers.main())
                .subscribe(new io.reactivex.rxjava3.core.CompletableObserver() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable cd) {

                    }

                    @Override
                    public void onComplete() {
                        ToastUtils.showToastResource(R.string.activity_enlarge_save_success_text, 0);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        ToastUtils.showToastResource(R.string.activity_enlarge_save_fail_text, 0);
                    }
                });
    }

    /**
     * Fires the same dataChangedEvent as a successful deleteVideo, so other code can signal a
     * change without deleting.
     */
    public void notifyDataChanged() {
        dataChangedEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    // Stores the file under a name hashed from its original name and the current time
    public static void saveToGallery(File file) throws Throwable {
        String name = file.getName();
        // For a file named clip.mp4 saved at 1000 ms, the hash input is clip.mp4 followed by 1000.
        // Two saves of the same file get different names unless they fall in the same millisecond.
        String fileName = FileHashUtil.MD5.hash(name + System.currentTimeMillis()) + StringResolver.resolve("", "");
        MediaStoreSaver.saveFileToMediaStore(
                2, file, fileName
        );
    }
}
