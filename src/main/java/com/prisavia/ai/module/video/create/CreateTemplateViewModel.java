/*
 * Holds the state of the template input screen: the selected video entry, the inputs derived from
 * its template, a loading flag and a generate event. The selected video is set straight from the
 * intent, restored together with saved input values, or loaded by id through the video repository,
 * and inputs follows it automatically. generate fires the event that the activity turns into the
 * filled template. Several actions also send an analytics event.
 */
package com.prisavia.ai.module.video.create;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.prisavia.ai.data.bean.TemplateBean;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;

import java.util.List;

import entity.VideoInputs;

import event.SingleLiveEvent;

import repository.TemplateRepository;
import app.chat.repository.VideoRepository;

import response.ConfigResponse;

import app.AppSession;

import app.text.StringResolver;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.SingleObserver;

import com.prisavia.ai.base.BaseViewModel;

@HiltViewModel
public class CreateTemplateViewModel extends BaseViewModel {

    public final TemplateRepository templateRepository;
    public final VideoRepository remoteRepository;

    public final MutableLiveData<VideoListBean> selectedVideo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Recomputed whenever selectedVideo changes; it yields null when the video has no template,
     * which generate and buildTemplate treat as nothing to fill.
     */
    public final LiveData<List<TemplateBean.InputsBean>> inputs = Transformations.map(selectedVideo, f -> {
        TemplateBean templateBean = f.getTemplate();
        if (templateBean == null) {
            return null;
        }
        return templateBean.getInputs();
    });
    /**
     * call() emits the event that the activity observes to build the template.
     */
    public final SingleLiveEvent<?> generateEvent = new SingleLiveEvent<>();

    @Inject
    public CreateTemplateViewModel(TemplateRepository templateRepository, VideoRepository remoteRepository) {
        this.templateRepository = templateRepository;
        this.remoteRepository = remoteRepository;
    }

    public LiveData<List<TemplateBean.InputsBean>> getInputs() {
        return inputs;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<?> getGenerateEvent() {
        return generateEvent;
    }

    /**
     * videoListBean must not be null, since its id is read for the analytics event.
     */
    public void setSelectedVideo(VideoListBean videoListBean) {
        selectedVideo.setValue(videoListBean);
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.toParams(StringResolver.resolve("", ""), videoListBean.getId()));
    }

    /**
     * Mutates the inputs of the passed bean in place before publishing it, so the derived inputs
     * already carry the restored values. Example: a saved value with key k sets every template
     * input whose key is k, while a saved key that matches no input is ignored.
     */
    public void applyInputValues(VideoListBean videoListBean, List<VideoInputs.InputValue> inputValues) {
        if (inputValues != null && videoListBean.getTemplate() != null) {
            // Restore the given values onto the template inputs with the same key
            for (VideoInputs.InputValue inputValue : inputValues) {
                for (TemplateBean.InputsBean input : videoListBean.getTemplate().getInputs()) {
                    if (input.getKey().equals(inputValue.getKey())) {
                        input.setInputValue(inputValue.getValue());
                    }
                }
            }
        }
        selectedVideo.setValue(videoListBean);
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.toParams(StringResolver.resolve("", ""), videoListBean.getId()));
    }

    public LiveData<VideoListBean> getSelectedVideo() {
        return selectedVideo;
    }

    /**
     * Asynchronous; on success the fetched entry replaces the selected video and the inputs update
     * from it, while on failure the selection stays unchanged and the error is only printed.
     */
    public void loadTemplate(String id) {
        remoteRepository.fetchTemplate(id).subscribe(new SingleObserver<ConfigResponse>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull io.reactivex.rxjava3.disposables.Disposable e) {
                showError(e);
            }

            @Override
            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull ConfigResponse response) {
                selectedVideo.setValue(response.getVideo());
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public void generate() {
        // Nothing happens until a video whose template has inputs is selected.
        if (inputs.getValue() == null) return;
        generateEvent.call();
    }

    public void triggerGenerate() {
        // The adapter observes this same LiveData, so setting it to true updates the adapter's
        // loading state.
        loading.setValue(true);
        VideoListBean videoListBean = selectedVideo.getValue();
        if (videoListBean != null) {
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.toParams(StringResolver.resolve("", ""), videoListBean.getId()));
        }
    }

    public void closeActivity() {
        // Finishes whichever activity AppSession reports as current, playing its exit transition.
        AppSession.getActivity().finishAfterTransition();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }
}
