package com.prisavia.ai.module.splash;

import u159f.u2be_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

@u159f.u2bd_2
@ufe73_2
@uff9e_2
public final class SplashViewModelFactory implements u2be_2<SplashViewModel> {
  @Override
  public SplashViewModel get() {
    return newInstance();
  }

  public static SplashViewModel newInstance() {
    return new SplashViewModel();
  }

  public static SplashViewModelFactory create() {
    return SplashViewModelFactory.InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final SplashViewModelFactory INSTANCE = new SplashViewModelFactory();
  }
}
