/*
 * Registers ToolDetailViewModel with Hilt in two steps. One module adds its key to the set of
 * known ViewModel keys. The other binds the class into the ViewModel map, from which the Hilt
 * factory in Hilt_ToolDetailActivity creates instances.
 */
package com.prisavia.ai.module.tool.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.text.StringResolver;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ToolDetailViewModel.class
)
public final class ToolDetailViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideToolDetailViewModelKey() {
      // The returned key joins the set that Hilt checks before using its own factory for a
      // requested ViewModel.
      return StringResolver.resolve("", "");
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.prisavia.ai.module.tool.detail.ToolDetailViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindToolDetailViewModel(ToolDetailViewModel toolDetailViewModel);
  }
}
