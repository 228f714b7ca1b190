/*
 * Registers TemplateDetailViewModel with Hilt's ViewModel support through two nested modules.
 * BindsModule puts the instance into the ViewModel map in the ViewModel component, and
 * TemplateDetailKeyModule adds its key string to the key set in the activity-retained component.
 */
package com.prisavia.ai.module.tool2.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.codegen.OriginatingElement;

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
            // The key set entry comes from StringResolver; TemplateDetailKeyProvider wraps this
            // same method with a null check.
            return StringResolver.resolve("", "");
        }
    }
}
