/*
 * Dagger factory for SplashViewModel. create returns one shared factory, built through the holder
 * class on first access. get and newInstance build a new SplashViewModel on every call.
 */
package com.prisavia.ai.module.splash;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SplashViewModelFactory implements Factory<SplashViewModel> {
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
