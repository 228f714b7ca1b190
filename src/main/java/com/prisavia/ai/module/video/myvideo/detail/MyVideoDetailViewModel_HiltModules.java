package com.prisavia.ai.module.video.myvideo.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import u129.u1fbe_2;
import u129.u2bb_2;

import app.text.StringResolver;

import uff72.u2be_2;
import uff72.u2bf_2;

import uff8d.u2bd_2;

@u689.u2cf_2(topLevelClass = MyVideoDetailViewModel.class)
public final class MyVideoDetailViewModel_HiltModules {

  @u2be_2
  @u2bd_2(u2bb_2.class)
  public static final class KeyModule {
    @u1647.u2bd_2
    @u2bf_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return StringResolver.resolve("", "");
    }
  }

  @u2be_2
  @u2bd_2(u1fbe_2.class)
  public abstract static class BindingModule {
    @u1647.u2bc_2
    @u1647.u2be_2("com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailViewModel")
    @uff72.u2cf_2
    @HiltViewModelMap
    public abstract ViewModel bind(MyVideoDetailViewModel myVideoDetailViewModel);
  }
}
