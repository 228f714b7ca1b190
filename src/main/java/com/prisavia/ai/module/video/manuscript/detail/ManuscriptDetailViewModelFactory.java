/*
 * Dagger factory that builds ManuscriptDetailViewModel from a VideoRepository provider. get asks
 * the provider for a repository on every call and passes it to newInstance, so each get yields a
 * new view model. create and newInstance let generated component code build the factory or the
 * view model without holding an instance.
 */
package com.prisavia.ai.module.video.manuscript.detail;

import app.chat.repository.VideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ManuscriptDetailViewModelFactory implements dagger.internal.Factory<ManuscriptDetailViewModel> {
    /**
     * Held as a Provider so the repository is obtained at each get rather than when the factory is
     * made.
     */
    public final Provider<VideoRepository> repositoryProvider;

    public ManuscriptDetailViewModelFactory(Provider<VideoRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ManuscriptDetailViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static ManuscriptDetailViewModelFactory create(Provider<VideoRepository> repositoryProvider) {
        return new ManuscriptDetailViewModelFactory(repositoryProvider);
    }

    public static ManuscriptDetailViewModel newInstance(VideoRepository repository) {
        return new ManuscriptDetailViewModel(repository);
    }
}
