package com.prisavia.ai.module.chat.paint;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.MediaStoreSaver;
import com.prisavia.ai.utils.ToastUtils;
import com.prisavia.ai.utils.WatermarkImageLoader;

import java.io.File;

import digest.HashUtils.FileHashUtil;

import disposable.Disposable;

import inject.Inject;

import livedataevent.SingleLiveEvent;

import reactive.ActionObserver;
import reactive.Completable;
import reactive.CompletableObserver;

import app.chat.repository.DateViewModel;

import rx.schedulers.SchedulerProvider;
import rx.schedulers.Schedulers;

import rxannotation.NonNull;

import session.AppSession;

import app.text.StringResolver;

import viewmodel.BaseViewModel;

import viewmodelinject.HiltViewModel;

@HiltViewModel
public class EnlargePaintViewModel extends BaseViewModel {

    public final SingleLiveEvent<?> shareEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> saveEvent = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> saveMode = new MutableLiveData<>(false);

    public final DateViewModel repository;

    public final MutableLiveData<String> imagePath = new MutableLiveData<>();
    public final MutableLiveData<String> thumbPath = new MutableLiveData<>();
    public final SingleLiveEvent<Pair<File, Integer>> saveResult = new SingleLiveEvent<>();

    @Inject
    public EnlargePaintViewModel(DateViewModel repository) {
        this.repository = repository;
    }

    public void onSaveClick() {
        saveEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public LiveData<String> getImagePath() {
        return imagePath;
    }

    public SingleLiveEvent<?> getSaveEvent() {
        return saveEvent;
    }

    public SingleLiveEvent<?> getShareEvent() {
        return shareEvent;
    }

    public void onShareClick() {
        shareEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void saveImage(File file) {
        Completable.fromAction(
                        () -> {
                            String hash = FileHashUtil.hash(file.getName() + System.currentTimeMillis());
                            MediaStoreSaver.saveFileToMediaStore(
                                    1,
                                    file,
                                    hash + StringResolver.resolve("", ""));
                        })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {}

                            @Override
                            public void onComplete() {
                                ToastUtils.showToastResource(
                                        R.string.activity_enlarge_save_success_text, 0);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                ToastUtils.showToastResource(
                                        R.string.activity_enlarge_save_fail_text, 0);
                            }
                        });
    }

    public LiveData<Boolean> getSaveMode() {
        return saveMode;
    }

    public void setMode(int mode) {
        saveMode.ms_ﹳ(mode
                == EnlargePaintActivity.ACTION_SAVE);
    }

    public LiveData<Pair<File, Integer>> getSaveResult() {
        return saveResult;
    }

    public LiveData<String> getThumbPath() {
        return thumbPath;
    }

    public void setImagePath(String path) {
        imagePath.ms_ﹳ(path);
    }

    public void setThumbPath(String thumb) {
        thumbPath.ms_ﹳ(thumb);
    }

    public void downloadImage(String path, int action) {
        WatermarkImageLoader.loadImageFile(path, !repository.hasMarker())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(
                        new ActionObserver<File>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(@NonNull File file) {
                                saveResult.ms_ﹳ(new Pair<>(file, action));
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                            }
                        });
    }

    public void finish() {
        AppSession.getCurrent().finishAfterTransition();
    }
}
