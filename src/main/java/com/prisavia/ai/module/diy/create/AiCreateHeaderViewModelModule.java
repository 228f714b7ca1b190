package com.prisavia.ai.module.diy.create;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import u129.u1fbe_2;
import u129.u2bb_2;

import app.text.StringResolver;

import uff72.u2bf_2;

import uff8d.u2bd_2;

@u689.u2cf_2(
    topLevelClass = AiCreateHeaderViewModel.class
)
public final class AiCreateHeaderViewModelModule {

  @uff72.u2be_2
  @u2bd_2(
      u2bb_2.class
  )
  public static final class ViewModelKeyModule {

    @u1647.u2bd_2
    @u2bf_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return StringResolver.resolve("", "");
    }
  }

  @uff72.u2be_2
  @u2bd_2(
      u1fbe_2.class
  )
  public abstract static class ViewModelBindModule {

    @u1647.u2bc_2
    @u1647.u2be_2("com.prisavia.ai.module.diy.create.AiCreateHeaderViewModel")
    @uff72.u2cf_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(AiCreateHeaderViewModel vm);
  }
}
