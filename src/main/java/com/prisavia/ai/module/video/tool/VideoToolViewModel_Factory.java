/*
 * Dagger factory for VideoToolViewModel. Each get() pulls a VideoRepository from the provider and
 * builds a new view model through newInstance. No scope is declared here, so any reuse of
 * instances is up to Hilt's view model store.
 */
package com.prisavia.ai.module.video.tool;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.chat.repository.VideoRepository;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class VideoToolViewModel_Factory implements Factory<VideoToolViewModel> {
  public final Provider<VideoRepository> repositoryProvider;

  public VideoToolViewModel_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static VideoToolViewModel newInstance(VideoRepository repository) {
    return new VideoToolViewModel(repository);
  }

  public static VideoToolViewModel_Factory create(Provider<VideoRepository> repository) {
    return new VideoToolViewModel_Factory(repository);
  }

  @Override
  public VideoToolViewModel get() {
    // The repository is fetched on every call, so each view model receives whatever instance the
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }
}
