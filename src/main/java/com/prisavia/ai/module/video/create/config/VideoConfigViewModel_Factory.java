/*
 * Dagger factory for VideoConfigViewModel. Each get resolves the VideoRepository provider and
 * passes the result to newInstance, the only place the constructor is called. create wraps a
 * provider in a new factory.
 */
package com.prisavia.ai.module.video.create.config;

import app.chat.repository.VideoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoConfigViewModel_Factory implements Factory<VideoConfigViewModel> {
  /**
   * Resolved on each get, so the repository's scope decides whether instances are shared.
   */
  private final Provider<VideoRepository> repositoryProvider;

  public VideoConfigViewModel_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoConfigViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static VideoConfigViewModel_Factory create(Provider<VideoRepository> repositoryProvider) {
    return new VideoConfigViewModel_Factory(repositoryProvider);
  }

  public static VideoConfigViewModel newInstance(VideoRepository repository) {
    return new VideoConfigViewModel(repository);
  }
}
