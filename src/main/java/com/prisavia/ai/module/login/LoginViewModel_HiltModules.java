package com.prisavia.ai.module.login;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import binding.BindMethod;
import binding.MapKeyString;
import binding.ProvidesMethod;

import codegen.GeneratedFrom;

import component.RetainedScopeComponent;
import component.ViewModelScopeComponent;

import install.ModuleAnnotation;

import modules.IntoMapBinding;
import modules.IntoSetBinding;
import modules.ModuleClass;

import app.text.StringResolver;

@GeneratedFrom(topLevelClass = LoginViewModel.class)
public final class LoginViewModel_HiltModules {

    @ModuleClass
    @ModuleAnnotation(ViewModelScopeComponent.class)
    public static abstract class BindsModule {

        @BindMethod
        @IntoMapBinding
        @MapKeyString("com.prisavia.ai.module.login.LoginViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(LoginViewModel viewModel);
    }

    @ModuleClass
    @ModuleAnnotation(RetainedScopeComponent.class)
    public static final class KeyModule {

        @ProvidesMethod
        @IntoSetBinding
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return StringResolver.resolve("", "");
        }
    }
}
