package com.prisavia.ai.module.tool2.detail;

import androidx.lifecycle.ViewModel;

import components.ActivityRetainedComponent;
import components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import di.Binds;
import di.Module;
import di.Provides;

import install.InstallIn;

import multibindings.IntoMap;
import multibindings.IntoSet;
import multibindings.StringKey;

import origin.OriginatingElement;

import app.text.StringResolver;

@OriginatingElement(topLevelClass = TemplateDetailViewModel.class)
public final class TemplateDetailViewModelModule {

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        @Binds
        @IntoMap
        @StringKey("com.prisavia.ai.module.tool2.detail.TemplateDetailViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(TemplateDetailViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class TemplateDetailKeyModule {
        @Provides
        @HiltViewModelMap.KeySet
        @IntoSet
        public static String provideViewModelKey() {
            return StringResolver.resolve("", "");
        }
    }
}
