package com.prisavia.ai.module.splash;

import u159f.u1427_2;
import u159f.u2be_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

@u159f.u2bd_2
@ufe73_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@uff9e_2
public final class ViewModelKeySetFactory implements u2be_2<String> {
  @Override
  public String get() {
    return newInstance();
  }

  public static String newInstance() {
    return u1427_2.ms_ͺ(SplashViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  public static ViewModelKeySetFactory create() {
    return ViewModelKeySetFactory.InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
