/*
 * Registers AiEditViewModel with Hilt's view model lookup in two halves. The binding module,
 * installed in the view model component, puts the view model into the map keyed by its class name.
 * The key module, installed in the activity-retained component, adds a key string to the set Hilt
 * consults to decide which view models it may create.
 */
package com.prisavia.ai.module.diy.edit;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.InstallIn;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import app.text.StringResolver;

@OriginatingElement(
        topLevelClass = AiEditViewModel.class
)
public final class AiEditViewModelModule {

    @Module
    @InstallIn(ViewModelComponent.class)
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
    @InstallIn(ActivityRetainedComponent.class)
    public static final class AiEditViewModelKeyModule {
        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // This key must equal the map key on bindViewModel, or Hilt will not find the binding.
            return StringResolver.resolve("", "");
        }
    }
}
