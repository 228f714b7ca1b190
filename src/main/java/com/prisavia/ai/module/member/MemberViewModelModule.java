package com.prisavia.ai.module.member;

import androidx.lifecycle.ViewModel;

import components.RetainedComponent;
import components.ViewModelScopedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import di.IntoSetMarker;
import di.ModuleMarker;

import install.InstallInMarker;

import app.text.StringResolver;

@origin.OriginatingClass(
    topLevelClass = MemberViewModel.class
)
public final class MemberViewModelModule {
  @ModuleMarker
  @InstallInMarker(RetainedComponent.class)
  public static final class MemberViewModelKeyProvider {
    @provision.ProvidesMarker
    @IntoSetMarker
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return StringResolver.resolve("", "");
    }
  }

  @ModuleMarker
  @InstallInMarker(ViewModelScopedComponent.class)
  public abstract static class MemberViewModelBinder {
    @provision.BindsMarker
    @provision.StringKeyMarker("com.prisavia.ai.module.member.MemberViewModel")
    @di.IntoMapMarker
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MemberViewModel vm);
  }
}
