/*
 * Supplies the view model key string from KeyModule to Dagger, and checkNotNullFromProvides throws
 * if provideViewModelKey returns null. The factory holds no state, so create always returns the
 * single instance held in InstanceHolder, which is built when that nested class is first loaded.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@dagger.internal.QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.ScopeMetadata
public final class ViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeys();
  }

  public static String provideKeys() {
    return Preconditions.checkNotNullFromProvides(MyVideoDetailViewModel_HiltModules.KeyModule.provideViewModelKey());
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
