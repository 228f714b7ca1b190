/*
 * Backs the video configuration screen. When it is created, it fetches the config, prefixes each
 * material and track path with the server's base URL, and publishes the lists and a ready flag
 * through LiveData. The screen reacts to three events: startEvent and stopEvent for playback, and
 * successEvent after a publish or save. publishVideo and saveVideo call the repository and share
 * one error rule: code 1009 fires stopEvent, other API errors toast the server's message, and any
 * other failure toasts a generic message. Each subscription is handed to addDisposable as it
 * starts.
 */
package com.prisavia.ai.module.video.create.config;

import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.text.StringResolver;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.SingleObserver;

import event.SingleLiveEvent;

import response.ConfigResponse;

import bean.BgmTrack;
import bean.MaterialItem;

import app.chat.repository.VideoRepository;

import app.AppSession;

@HiltViewModel
public class VideoConfigViewModel extends BaseViewModel {
    public final VideoRepository repository;

    public final MutableLiveData<List<MaterialItem>> materialsList = new MutableLiveData<>();
    public final MutableLiveData<List<BgmTrack>> bgmList = new MutableLiveData<>();
    public final SingleLiveEvent<?> startEvent = new SingleLiveEvent<>();
    /**
     * Sound starts on; toggleSound flips it.
     */
    public final MutableLiveData<Boolean> soundEnabled = new MutableLiveData<>(true);
    public final SingleLiveEvent<?> successEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> stopEvent = new SingleLiveEvent<>();
    /**
     * Holds no value until the config request succeeds.
     */
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>();

    @javax.inject.Inject
    public VideoConfigViewModel(VideoRepository repository) {
        this.repository = repository;
        // The config request starts here, so each new view model fetches it once without the
        // screen having to ask.
        loadConfig();

        EventReporter.trackEvent(StringResolver.decode("", ""));
    }

    public LiveData<Boolean> getSoundEnabled() {
        return soundEnabled;
    }

    public LiveData<List<MaterialItem>> getMaterialsList() {
        return materialsList;
    }

    public LiveData<List<BgmTrack>> getBgmList() {
        return bgmList;
    }

    public LiveData<?> getStartEvent() {
        return startEvent;
    }

    public LiveData<?> getStopEvent() {
        return stopEvent;
    }

    public LiveData<?> getSuccessEvent() {
        return successEvent;
    }

    public LiveData<Boolean> getReadyState() {
        return ready;
    }

    /**
     * Load configured materials and background music.
     */
    public void loadConfig() {
        repository.fetchConfig().subscribe(new SingleObserver<ConfigResponse>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull ConfigResponse response) {
                // A null response leaves every LiveData untouched.
                if (response == null) return;

                ready.setValue(response.isReady());

                if (response.getMaterials() != null) {
                    // A new list is posted, so observers get a fresh list instance rather than the
                    // response's own list.
                    List<MaterialItem> list = new ArrayList<>();
                    for (MaterialItem item : response.getMaterials()) {
                        // Paths are appended straight to the base URL with no separator added,
                        // e.g. base "cdn/" and path "a.jpg" give "cdn/a.jpg"; the response items
                        // themselves are changed.
                        item.setCoverUrl(response.getBaseUrl() + item.getCoverPath());
                        item.setVideoUrl(response.getBaseUrl() + item.getVideoPath());
                    }
                    list.addAll(response.getMaterials());
                    materialsList.setValue(list);
                }

                if (response.getBgms() != null) {
                    List<BgmTrack> list = new ArrayList<>();
                    // An entry with id -99 and an empty path goes first; it gets no URL, and
                    // BgmListAdapter reports a separate event when it is tapped.
                    BgmTrack none = new BgmTrack(-99L, StringResolver.decode("", ""), "", false);
                    list.add(none);

                    for (BgmTrack item : response.getBgms()) {
                        item.setUrl(response.getBaseUrl() + item.getPath());
                    }

                    list.addAll(response.getBgms());
                    bgmList.setValue(list);
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                // Failures are only printed, so ready and both lists keep their earlier values.
                e.printStackTrace();
            }
        });
    }

    /**
     * Toggle sound on/off.
     */
    public void toggleSound() {
        // The new value is written first, and the branch below then reports an event for the state
        // just entered.
        soundEnabled.setValue(!BooleanUtils.isTrue(soundEnabled.getValue()));
        if (BooleanUtils.isTrue(soundEnabled.getValue())) {
            EventReporter.trackEvent(StringResolver.decode("", ""));
        } else {
            EventReporter.trackEvent(StringResolver.decode("", ""));
        }
    }

    public void closePage() {
        AppSession.getInstance().finish();

        EventReporter.trackEvent(StringResolver.decode("", ""));
    }

    /**
     * Starts making the video with the chosen settings.
     */
    public void startMaking() {
        // Only fires startEvent, just as triggerPlayback(true) does; the observer does the actual
        // work.
        startEvent.call();
    }

    /**
     * Control playback state.
     *
     * @param shouldStart Whether to start playback.
     */
    public void triggerPlayback(boolean shouldStart) {
        if (shouldStart) {
            startEvent.call();
        } else {
            stopEvent.call();
        }
    }

    /**
     * Publish the video.
     */
    public void publishVideo(long manuscriptId, long materialId, long bgmId, boolean sound) {
        // Sends the chosen manuscript, material, track and sound setting to the repository.
        repository.publish(manuscriptId, materialId, bgmId, sound)
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        // Error code 1009 fires stopEvent instead of showing a toast; other API
                        // errors show the server's message, and any other failure shows the
                        // chat_failed_message string.
                        if (e instanceof ResponseHelper2.ApiException) {
                            ResponseHelper2.ApiException ex = (ResponseHelper2.ApiException) e;
                            if (ex.getErrorCode() == 1009) {
                                stopEvent.call();
                            } else {
                                ToastUtils.showToast(ex.getErrorMessage(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastUtils.showToastResource(R.string.chat_failed_message, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull Object o) {
                        // The response body is ignored; only the fact of success is signalled.
                        successEvent.call();
                    }
                });
    }

    /**
     * Save the video configuration.
     */
    public void saveVideo(String name, String title, String content, long materialId, long bgmId, boolean sound, long templateId) {
        // Uses the same error and success handling as publishVideo.
        repository.save(name, title, content, materialId, bgmId, sound, templateId)
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        if (e instanceof ResponseHelper2.ApiException) {
                            ResponseHelper2.ApiException ex = (ResponseHelper2.ApiException) e;
                            if (ex.getErrorCode() == 1009) {
                                stopEvent.call();
                            } else {
                                ToastUtils.showToast(ex.getErrorMessage(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastUtils.showToastResource(R.string.chat_failed_message, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull Object o) {
                        successEvent.call();
                    }
                });
    }

    /**
     * Returns the same object as getStartEvent.
     */
    public LiveData<?> getStartEventOrNull() {
        return startEvent;
    }
}
