/*
 * Supplies the view model key string to Hilt's key set. get() delegates to the module's
 * provideViewModelKey and rejects a null result through checkNotNullFromProvides. The factory
 * holds no state, so create() returns one shared instance from InstanceHolder.
 */
package com.prisavia.ai.module.video.tool;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMetadata
public final class ViewModelKeySetFactory implements Factory<String> {
  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(VideoToolViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  public static ViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  @Override
  public String get() {
    return provideKeySet();
  }

  /**
   * The holder class defers creating INSTANCE until create() first touches it, and class loading
   * makes that creation thread-safe.
   */
  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();

    public static ViewModelKeySetFactory getInstance() {
      return ViewModelKeySetFactory.InstanceHolder.INSTANCE;
    }
  }
}
