package com.prisavia.ai.module.main;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import components.RetainedLevel;
import components.ViewModelLevel;

import app.text.StringResolver;

import modules.BindsMarker;
import modules.DependencyModule;
import modules.ProvidesMarker;

import multibindings.IntoMapMarker;
import multibindings.IntoSetMarker;
import multibindings.StringKeyMarker;

import install.ModuleAnnotation;

import meta.GeneratedFrom;

@GeneratedFrom(
        topLevelClass = MainViewModel.class
)
public final class MainViewModelModule {

    @DependencyModule
    @ModuleAnnotation(ViewModelLevel.class)
    public abstract static class MainViewModelBindingModule {
        @IntoMapMarker
        @StringKeyMarker("com.prisavia.ai.module.main.MainViewModel")
        @BindsMarker
        @HiltViewModelMap
        public abstract ViewModel bindMainViewModel(MainViewModel viewmodel);
    }

    @DependencyModule
    @ModuleAnnotation(RetainedLevel.class)
    public static final class MainViewModelKeyModule {
        @IntoSetMarker
        @ProvidesMarker
        @HiltViewModelMap.KeySet
        public static String provideMainViewModelKey() {
            return StringResolver.resolve("", "");
        }
    }
}
