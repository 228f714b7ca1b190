/*
 * Dagger's factory for MyVideoViewModel: it keeps a provider of the repository and builds a new
 * view model from it each time get() is called.
 */
package com.prisavia.ai.module.video.myvideo;

import app.chat.repository.VideoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyVideoViewModel_Factory implements Factory<MyVideoViewModel> {
  private final Provider<VideoRepository> repositoryProvider;

  public MyVideoViewModel_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyVideoViewModel get() {
    // The repository is read from the provider on each call, so how the repository is scoped is
    // decided by the provider, not here.
    return newInstance(repositoryProvider.get());
  }

  public static MyVideoViewModel_Factory create(Provider<VideoRepository> repositoryProvider) {
    return new MyVideoViewModel_Factory(repositoryProvider);
  }

  public static MyVideoViewModel newInstance(VideoRepository repository) {
    return new MyVideoViewModel(repository);
  }
}
