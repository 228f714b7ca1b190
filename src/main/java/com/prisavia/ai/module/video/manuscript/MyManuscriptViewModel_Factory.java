/*
 * Dagger factory for MyManuscriptViewModel. Each get resolves the VideoRepository provider and
 * passes the result to newInstance, the only place the constructor is called. create wraps a
 * provider in a new factory.
 */
package com.prisavia.ai.module.video.manuscript;

import app.chat.repository.VideoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyManuscriptViewModel_Factory implements Factory<MyManuscriptViewModel> {
  /**
   * Resolved on each get, so the repository's scope decides whether instances are shared.
   */
  private final Provider<VideoRepository> repositoryProvider;

  public MyManuscriptViewModel_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyManuscriptViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MyManuscriptViewModel_Factory create(Provider<VideoRepository> repositoryProvider) {
    return new MyManuscriptViewModel_Factory(repositoryProvider);
  }

  public static MyManuscriptViewModel newInstance(VideoRepository repository) {
    return new MyManuscriptViewModel(repository);
  }
}
