/*
 * Backs the enlarged-image screen. It holds the image and thumbnail paths and a save-mode flag for
 * the layout, turns save and share clicks into one-shot events for the activity, and runs the file
 * work off the main thread. downloadImage fetches the image file, with or without a watermark, and
 * posts it with the caller's action code to saveResult. The activity routes that pair, and a
 * gallery save comes back to saveImage, which writes the file to the media store and reports the
 * outcome with a toast.
 */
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

import com.prisavia.ai.utils.FileHashUtils.FileHashUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

import event.SingleLiveEvent;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;

import app.chat.repository.MemberRepository;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.annotations.NonNull;

import app.AppSession;

import app.text.StringResolver;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class EnlargePaintViewModel extends BaseViewModel {

    /**
     * One-shot signals fired by the click handlers and observed by the activity.
     */
    public final SingleLiveEvent<?> shareEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> saveEvent = new SingleLiveEvent<>();
    /**
     * True only when the screen was opened with ACTION_SAVE; it starts as false.
     */
    public final MutableLiveData<Boolean> saveMode = new MutableLiveData<>(false);

    public final MemberRepository repository;

    public final MutableLiveData<String> imagePath = new MutableLiveData<>();
    public final MutableLiveData<String> thumbPath = new MutableLiveData<>();
    /**
     * Carries each downloaded file together with the action code it was requested for.
     */
    public final SingleLiveEvent<Pair<File, Integer>> saveResult = new SingleLiveEvent<>();

    @Inject
    public EnlargePaintViewModel(MemberRepository repository) {
        this.repository = repository;
    }

    /**
     * Fires the save event for the activity and records the click.
     */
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

    /**
     * Runs on the io scheduler and shows the toast on the main thread. The saved name is a hash of
     * the file name plus the current time, so the name changes with each save time rather than
     * depending on the file name alone.
     */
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
                .observeOn(AndroidSchedulers.mainThread())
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

    /**
     * For example, mode 1001 gives true, while the -1 used for a missing extra gives false.
     */
    public void setMode(int mode) {
        saveMode.setValue(mode
                == EnlargePaintActivity.ACTION_SAVE);
    }

    public LiveData<Pair<File, Integer>> getSaveResult() {
        return saveResult;
    }

    public LiveData<String> getThumbPath() {
        return thumbPath;
    }

    public void setImagePath(String path) {
        imagePath.setValue(path);
    }

    public void setThumbPath(String thumb) {
        thumbPath.setValue(thumb);
    }

    /**
     * The watermark flag is the inverse of hasMarker. The load runs on io and the result is
     * delivered with postValue because it arrives off the main thread; the subscription is added
     * so the view model can dispose it. On error only the stack trace is printed and nothing is
     * posted, so the activity's observer does not run for that request.
     */
    public void downloadImage(String path, int action) {
        WatermarkImageLoader.loadImageFile(path, !repository.hasMarker())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new SingleObserver<File>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(@NonNull File file) {
                                saveResult.postValue(new Pair<>(file, action));
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * Closes the current activity with finishAfterTransition so the shared-element animation can
     * play back.
     */
    public void finish() {
        AppSession.getCurrent().finishAfterTransition();
    }
}
