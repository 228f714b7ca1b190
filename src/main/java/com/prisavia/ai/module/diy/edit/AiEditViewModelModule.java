package com.prisavia.ai.module.diy.edit;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import codegen.OriginatingElement;

import components.ActivityRetainedComponent;
import components.ViewModelComponent;

import install.ModuleAnnotation;

import modules.Binds;
import modules.Module;
import modules.Provides;

import multibindings.IntoMap;
import multibindings.IntoSet;
import multibindings.StringKey;

import app.text.StringResolver;

@OriginatingElement(
        topLevelClass = AiEditViewModel.class
)
public final class AiEditViewModelModule {

    @Module
    @ModuleAnnotation(ViewModelComponent.class)
    public abstract static class AiEditViewModelBindingModule {
        @IntoMap
        @StringKey(
                "com.prisavia.ai.module.diy.edit.AiEditViewModel"
        )
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(AiEditViewModel viewModel);
    }

    @Module
    @ModuleAnnotation(ActivityRetainedComponent.class)
    public static final class AiEditViewModelKeyModule {
        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return StringResolver.resolve("", "");
        }
    }
}
