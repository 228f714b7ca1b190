/*
 * Registers MyVideoDetailViewModel with Hilt's view model lookup in two parts. KeyModule adds a
 * key string to the HiltViewModelMap key set in the activity-retained component. BindingModule
 * binds the ViewModel into the HiltViewModelMap under its fully qualified class name in the view
 * model component, using its injectable constructor.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;

import app.text.StringResolver;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = MyVideoDetailViewModel.class)
public final class MyVideoDetailViewModel_HiltModules {

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return StringResolver.resolve("", "");
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindingModule {
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bind(MyVideoDetailViewModel myVideoDetailViewModel);
  }
}
