package com.prisavia.ai.module.video.myvideo.detail;

import u159f.u2bd_2;
import u159f.u2be_2;

import u30ce.u2bb_2;

import app.chat.repository.VideoRepository;

@u2bd_2
@u159f.ufe73_2
@u159f.uff9e_2
public final class MyVideoDetailViewModel_Factory implements u2be_2<MyVideoDetailViewModel> {
  public final u2bb_2<VideoRepository> provider;

  public MyVideoDetailViewModel_Factory(u2bb_2<VideoRepository> provider) {
    this.provider = provider;
  }

  @Override
  public MyVideoDetailViewModel get() {
    return newInstance(provider.get());
  }

  public static MyVideoDetailViewModel_Factory create(u2bb_2<VideoRepository> provider) {
    return new MyVideoDetailViewModel_Factory(provider);
  }

  public static MyVideoDetailViewModel newInstance(VideoRepository repository) {
    return new MyVideoDetailViewModel(repository);
  }
}
