package com.prisavia.ai.module.video.tool;

import androidx.lifecycle.ViewModel;

import codegen.OriginatingElement;

import components.ActivityRetainedComponent;
import components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import install.InstallIn;

import modules.Binds;
import modules.Module;
import modules.Provides;

import multibindings.IntoMap;
import multibindings.IntoSet;
import multibindings.StringKey;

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
      return StringResolver.resolve("", "");
    }
  }
}
