package com.prisavia.ai.module.video.tool;

import daggerinternal.Factory;
import daggerinternal.GeneratedFactoryMarker;
import daggerinternal.QualifierMarker;
import daggerinternal.ScopeMarker;

import app.chat.repository.VideoRepository;

import inject.Provider;

@GeneratedFactoryMarker
@ScopeMarker
@QualifierMarker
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
    return newInstance(repositoryProvider.get());
  }
}
