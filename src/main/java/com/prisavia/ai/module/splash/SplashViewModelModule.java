/*
 * Registers SplashViewModel with Hilt in two parts. ViewModelKeyModule adds a key string to the
 * activity-retained component's set of Hilt-managed ViewModel keys. ViewModelBindingModule maps
 * the class name to the instance in the ViewModel component, so Hilt's factory can create
 * SplashViewModel when SplashActivity requests it.
 */
package com.prisavia.ai.module.splash;

import androidx.lifecycle.ViewModel;

import app.text.StringResolver;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SplashViewModel.class)
public final class SplashViewModelModule {

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @dagger.multibindings.IntoSet
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return StringResolver.resolve("", "");
    }
  }

  @Module
  @dagger.hilt.InstallIn(ViewModelComponent.class)
  public static abstract class ViewModelBindingModule {
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.prisavia.ai.module.splash.SplashViewModel")
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(SplashViewModel vm);
  }
}
