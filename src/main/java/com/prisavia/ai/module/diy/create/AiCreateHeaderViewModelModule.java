/*
 * Registers the view model with Hilt's view model lookup. ViewModelKeyModule adds a key string to
 * the key set in the activity-retained component. ViewModelBindModule binds the class into
 * HiltViewModelMap in the view model component, under its fully qualified name.
 */
package com.prisavia.ai.module.diy.create;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;

import app.text.StringResolver;

import dagger.Provides;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AiCreateHeaderViewModel.class
)
public final class AiCreateHeaderViewModelModule {

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class ViewModelKeyModule {

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // The key string is produced by StringResolver; AiCreateHeaderKeySetProvider returns this
      // same value.
      return StringResolver.resolve("", "");
    }
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class ViewModelBindModule {

    /**
     * The StringKey is the map key under which this view model is bound; bindViewModel exposes the
     * concrete class as a ViewModel.
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.prisavia.ai.module.diy.create.AiCreateHeaderViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(AiCreateHeaderViewModel vm);
  }
}
