/*
 * Registers VideoToolViewModel with Hilt through two Dagger modules. One binds the view model into
 * the HiltViewModelMap in the ViewModelComponent, keyed by its class-name string. The other adds a
 * key string to the ActivityRetainedComponent key set, which Hilt's factory consults to decide
 * whether it should build a requested view model.
 */
package com.prisavia.ai.module.video.tool;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.InstallIn;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import app.text.StringResolver;

@OriginatingElement(topLevelClass = VideoToolViewModel.class)
public final class VideoToolViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @Binds
    @IntoMap
    @StringKey("com.prisavia.ai.module.video.tool.VideoToolViewModel")
    @HiltViewModelMap
    public abstract
        ViewModel bindViewModel(VideoToolViewModel viewModel)
  ;}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey(
        ) {
      // The key-set entry comes from StringResolver rather than from the literal key above.
      return StringResolver.resolve("", "");
    }
  }
}
