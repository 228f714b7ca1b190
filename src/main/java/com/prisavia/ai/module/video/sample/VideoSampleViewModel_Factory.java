package com.prisavia.ai.module.video.sample;

import codegen.Factory;
import codegen.GeneratedFactoryMarker;
import codegen.QualifierMarker;
import codegen.ScopeMarker;

import inject.Provider;

import app.chat.repository.VideoRepository;

@ScopeMarker
@GeneratedFactoryMarker
@QualifierMarker
public final class VideoSampleViewModel_Factory implements Factory<VideoSampleViewModel> {

    public final Provider<VideoRepository> repositoryProvider;

    public VideoSampleViewModel_Factory(Provider<VideoRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VideoSampleViewModel_Factory create(Provider<VideoRepository> repositoryProvider) {
        return new VideoSampleViewModel_Factory(repositoryProvider);
    }

    public static VideoSampleViewModel newInstance(VideoRepository repository) {
        return new VideoSampleViewModel(repository);
    }

    @Override
    public VideoSampleViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
