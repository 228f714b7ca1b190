/*
 * Registers MainViewModel with Hilt's view-model support through two modules: one binds the class
 * into the ViewModel map inside ViewModelComponent, and the other adds its key to the key set in
 * ActivityRetainedComponent.
 */
package com.prisavia.ai.module.main;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import app.text.StringResolver;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = MainViewModel.class
)
public final class MainViewModelModule {

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class MainViewModelBindingModule {
        @IntoMap
        @StringKey("com.prisavia.ai.module.main.MainViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindMainViewModel(MainViewModel viewmodel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class MainViewModelKeyModule {
        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideMainViewModelKey() {
            // The key this module contributes to Hilt's set of view-model keys.
            return StringResolver.resolve("", "");
        }
    }
}
