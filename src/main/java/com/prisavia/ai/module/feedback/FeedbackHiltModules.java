/*
 * Registers FeedbackViewModel with Hilt in two parts. A map binding, keyed by the class's full
 * name, lets ViewModelComponent build the view model. A key is also added to the set that Hilt
 * reads in ActivityRetainedComponent to decide which view models it serves.
 */
package com.prisavia.ai.module.feedback;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ViewModelComponent;

import app.text.StringResolver;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = FeedbackViewModel.class)
public final class FeedbackHiltModules {
    @Module
    @dagger.hilt.InstallIn(ViewModelComponent.class)
    public static abstract class ViewModelBindingModule {
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.prisavia.ai.module.feedback.FeedbackViewModel")
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindFeedbackViewModel(FeedbackViewModel vm);
    }

    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ViewModelKeyModule {
        @dagger.multibindings.IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // The key comes from StringResolver.resolve and must not be null, because
            // ViewModelKeySetProvider passes it through checkNotNullFromProvides.
            return StringResolver.resolve("", "");
        }
    }
}
