/*
 * Supplies the view model's key string to the Hilt view model key set. get and provideKeySet both
 * delegate to ViewModelKeyModule.provideViewModelKey, and create always returns one shared
 * instance.
 */
package com.prisavia.ai.module.diy.create;

import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

/**
 * Provides the {@link com.prisavia.ai.module.diy.create.AiCreateHeaderViewModel} key for the
 * {@link dagger.hilt.android.internal.lifecycle.HiltViewModelMap} key set.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class AiCreateHeaderKeySetProvider implements dagger.internal.Factory<String> {

  @Override
  public String get() {
    return provideKeySet();
  }

  public static String provideKeySet() {
    // checkNotNullFromProvides throws a NullPointerException if the provider method returns null.
    return Preconditions.checkNotNullFromProvides(AiCreateHeaderViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  public static AiCreateHeaderKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  /**
   * INSTANCE is built when this holder class is first initialised, which happens on the first call
   * to create.
   */
  public static final class InstanceHolder {
    public static final AiCreateHeaderKeySetProvider INSTANCE = new AiCreateHeaderKeySetProvider();

    public static AiCreateHeaderKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
