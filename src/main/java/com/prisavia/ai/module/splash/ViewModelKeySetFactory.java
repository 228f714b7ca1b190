/*
 * Dagger factory for the key-set entry from SplashViewModelModule. create returns a single shared
 * instance held in InstanceHolder. newInstance calls provideViewModelKey and passes the result
 * through checkNotNullFromProvides, which throws if the provider returns null.
 */
package com.prisavia.ai.module.splash;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return newInstance();
  }

  public static String newInstance() {
    return Preconditions.checkNotNullFromProvides(SplashViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  public static ViewModelKeySetFactory create() {
    return ViewModelKeySetFactory.InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
