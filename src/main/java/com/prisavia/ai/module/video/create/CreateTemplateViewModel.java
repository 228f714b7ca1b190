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

import session.AppSession;

import app.text.StringResolver;

import u30ce.u2cf_2;

import u453.u37a_2;

import u5e0.ufb39_2;

import viewmodel.BaseViewModel;

@u37a_2
public class CreateTemplateViewModel extends BaseViewModel {

    public final TemplateRepository templateRepository;
    public final VideoRepository remoteRepository;

    public final MutableLiveData<VideoListBean> selectedVideo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final LiveData<List<TemplateBean.InputsBean>> inputs = Transformations.map(selectedVideo, f -> {
        TemplateBean templateBean = f.getTemplate();
        if (templateBean == null) {
            return null;
        }
        return templateBean.getInputs();
    });
    public final SingleLiveEvent<?> generateEvent = new SingleLiveEvent<>();

    @u2cf_2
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

    public void setSelectedVideo(VideoListBean videoListBean) {
        selectedVideo.ms_ﹳ(videoListBean);
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.toParams(StringResolver.resolve("", ""), videoListBean.getId()));
    }

    public void applyInputValues(VideoListBean videoListBean, List<VideoInputs.InputValue> inputValues) {
        if (inputValues != null) {
            // Restore the given values onto the template inputs with the same key
            for (VideoInputs.InputValue inputValue : inputValues) {
                for (TemplateBean.InputsBean input : videoListBean.getTemplate().getInputs()) {
                    if (input.getKey().equals(inputValue.getKey())) {
                        input.setInputValue(inputValue.getValue());
                    }
                }
            }
        }
        selectedVideo.ms_ﹳ(videoListBean);
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.toParams(StringResolver.resolve("", ""), videoListBean.getId()));
    }

    public LiveData<VideoListBean> getSelectedVideo() {
        return selectedVideo;
    }

    public void loadTemplate(String id) {
        remoteRepository.fetchTemplate(id).subscribe(new ufb39_2<ConfigResponse>() {
            @Override
            public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 e) {
                showError(e);
            }

            @Override
            public void onSuccess(@u5df.u37a_2 ConfigResponse response) {
                selectedVideo.ms_ﹳ(response.getVideo());
            }

            @Override
            public void onError(@u5df.u37a_2 Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public void generate() {
        if (inputs.getValue() == null) return;
        generateEvent.call();
    }

    public void triggerGenerate() {
        loading.ms_ﹳ(true);
        VideoListBean videoListBean = selectedVideo.getValue();
        if (videoListBean != null) {
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.toParams(StringResolver.resolve("", ""), videoListBean.getId()));
        }
    }

    public void closeActivity() {
        AppSession.getActivity().finishAfterTransition();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }
}
