package com.prisavia.ai.module.video.tool;

import daggerinternal.Preconditions;
import daggerinternal.Factory;
import daggerinternal.GeneratedFactoryMarker;
import daggerinternal.QualifierMarker;
import daggerinternal.ScopeMarker;

@GeneratedFactoryMarker
@ScopeMarker("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMarker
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

  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();

    public static ViewModelKeySetFactory getInstance() {
      return ViewModelKeySetFactory.InstanceHolder.INSTANCE;
    }
  }
}
