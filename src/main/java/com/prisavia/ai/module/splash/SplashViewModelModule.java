package com.prisavia.ai.module.splash;

import androidx.lifecycle.ViewModel;

import app.text.StringResolver;

import u129.u1fbe_2;

import uff72.u2be_2;
import uff72.u2bf_2;

@u689.u2cf_2(topLevelClass = SplashViewModel.class)
public final class SplashViewModelModule {

  @u2be_2
  @uff8d.u2bd_2(u129.u2bb_2.class)
  public static final class ViewModelKeyModule {
    @u1647.u2bd_2
    @u2bf_2
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return StringResolver.resolve("", "");
    }
  }

  @u2be_2
  @uff8d.u2bd_2(u1fbe_2.class)
  public static abstract class ViewModelBindingModule {
    @u1647.u2bc_2
    @u1647.u2be_2("com.prisavia.ai.module.splash.SplashViewModel")
    @uff72.u2cf_2
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(SplashViewModel vm);
  }
}
