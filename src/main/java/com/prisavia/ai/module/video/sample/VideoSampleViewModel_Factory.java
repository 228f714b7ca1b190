/*
 * Dagger factory that builds VideoSampleViewModel: get pulls a repository from the provider and
 * passes it to newInstance, which calls the injected constructor.
 */
package com.prisavia.ai.module.video.sample;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.chat.repository.VideoRepository;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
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
        // The repository is fetched at get time rather than when the factory is created, and each
        // call builds a new view model, so the factory itself keeps no instance.
        return newInstance(repositoryProvider.get());
    }
}
