package com.prisavia.ai.module.video.myvideo.detail;

import u159f.u1427_2;
import u159f.u2bd_2;
import u159f.u2be_2;

@u2bd_2
@u159f.ufe73_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@u159f.uff9e_2
public final class ViewModelKeySetFactory implements u2be_2<String> {
  @Override
  public String get() {
    return provideKeys();
  }

  public static String provideKeys() {
    return u1427_2.ms_ͺ(MyVideoDetailViewModel_HiltModules.KeyModule.provideViewModelKey());
  }

  public static ViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();

    public static ViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
