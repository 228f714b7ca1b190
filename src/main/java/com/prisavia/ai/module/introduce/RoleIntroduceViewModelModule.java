package com.prisavia.ai.module.introduce;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.text.StringResolver;

@origin.SourceElement(topLevelClass = RoleIntroduceViewModel.class)
public final class RoleIntroduceViewModelModule {

    @wiring.ModuleMarker
    @install.InstallTarget(components.RetainedScopeComponent.class)
    public static final class ViewModelKeyModule {

        @multibind.IntoSetMarker
        @wiring.ProvidesMarker
        @HiltViewModelMap.KeySet
        public static String provideRoleIntroduceViewModelKey() {
            return StringResolver.resolve("", "");
        }
    }

    @wiring.ModuleMarker
    @install.InstallTarget(components.ViewModelScopeComponent.class)
    public abstract static class ViewModelBindingModule {

        @multibind.IntoMapMarker
        @multibind.LazyKey("com.prisavia.ai.module.introduce.RoleIntroduceViewModel")
        @wiring.BindsMarker
        @HiltViewModelMap
        public abstract ViewModel bindRoleIntroduceViewModel(RoleIntroduceViewModel vm);
    }
}
