/*
 * Registers MemberViewModel with Hilt in two parts. One module adds a key string to the
 * activity-retained key set. The other binds the instance under the class-name key in the
 * view-model component's map. Hilt's view-model factory uses the key set to decide which view
 * models it serves and uses the map to obtain the instance.
 */
package com.prisavia.ai.module.member;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoSet;
import dagger.Module;

import dagger.hilt.InstallIn;

import app.text.StringResolver;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MemberViewModel.class
)
public final class MemberViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MemberViewModelKeyProvider {
    @dagger.Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return StringResolver.resolve("", "");
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MemberViewModelBinder {
    @dagger.Binds
    @dagger.multibindings.StringKey("com.prisavia.ai.module.member.MemberViewModel")
    @dagger.multibindings.IntoMap
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MemberViewModel vm);
  }
}
