/*
 * Registers ManuscriptDetailViewModel with Hilt's view-model support through two modules.
 * ViewModelBindingModule, installed in the ViewModelComponent, binds the class into the Hilt
 * view-model map under its fully qualified class name. ViewModelKeyModule, installed in the
 * ActivityRetainedComponent, adds a key string, produced by StringResolver, to the Hilt key set.
 * Hilt's factory consults that set to decide whether it builds a requested view model class.
 */
package com.prisavia.ai.module.video.manuscript.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.text.StringResolver;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = ManuscriptDetailViewModel.class
)
public final class ManuscriptDetailViewModelModule {
    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class ViewModelBindingModule {
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailViewModel")
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(ManuscriptDetailViewModel vm);
    }

    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ViewModelKeyModule {
        @dagger.multibindings.IntoSet
        @dagger.Provides
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return StringResolver.resolve("", "");
        }
    }
}
