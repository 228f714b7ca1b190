package com.prisavia.ai.module.diy.create;

import u159f.u1427_2;
import u159f.u2bd_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

/**
 * Provides the {@link com.prisavia.ai.module.diy.create.AiCreateHeaderViewModel} key for the
 * {@link dagger.hilt.android.internal.lifecycle.HiltViewModelMap} key set.
 */
@u2bd_2
@ufe73_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@uff9e_2
public final class AiCreateHeaderKeySetProvider implements u159f.u2be_2<String> {

  @Override
  public String get() {
    return provideKeySet();
  }

  public static String provideKeySet() {
    return u1427_2.ms_ͺ(AiCreateHeaderViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  public static AiCreateHeaderKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    public static final AiCreateHeaderKeySetProvider INSTANCE = new AiCreateHeaderKeySetProvider();

    public static AiCreateHeaderKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
