/*
 * Hilt modules that register LoginViewModel with Hilt's view-model support. BindsModule, installed
 * in the view-model component, puts the view model into a map keyed by its class name. KeyModule,
 * installed in the activity-retained component, adds a key to the set Hilt checks to decide which
 * view models it can inject.
 */
package com.prisavia.ai.module.login;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.multibindings.StringKey;
import dagger.Provides;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.Module;

import app.text.StringResolver;

@OriginatingElement(topLevelClass = LoginViewModel.class)
public final class LoginViewModel_HiltModules {

    @Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {

        /**
         * The map key is the fully qualified class name, so renaming or moving the class means
         * changing this string.
         */
        @Binds
        @IntoMap
        @StringKey("com.prisavia.ai.module.login.LoginViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(LoginViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // The key must equal the map key in BindsModule, or Hilt cannot find the view model.
            return StringResolver.resolve("", "");
        }
    }
}
