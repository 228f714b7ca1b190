/*
 * Builds MyVideoDetailViewModel instances for Dagger. get draws a repository from the stored
 * provider and passes it to newInstance, so each get call constructs a new ViewModel. newInstance
 * can be called directly when a repository is already at hand.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.chat.repository.VideoRepository;

@DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class MyVideoDetailViewModel_Factory implements Factory<MyVideoDetailViewModel> {
  public final Provider<VideoRepository> provider;

  public MyVideoDetailViewModel_Factory(Provider<VideoRepository> provider) {
    this.provider = provider;
  }

  @Override
  public MyVideoDetailViewModel get() {
    return newInstance(provider.get());
  }

  public static MyVideoDetailViewModel_Factory create(Provider<VideoRepository> provider) {
    return new MyVideoDetailViewModel_Factory(provider);
  }

  public static MyVideoDetailViewModel newInstance(VideoRepository repository) {
    return new MyVideoDetailViewModel(repository);
  }
}
