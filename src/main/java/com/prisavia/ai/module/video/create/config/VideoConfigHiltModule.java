/*
 * Registers VideoConfigViewModel with Hilt's view model lookup in two parts. One is a key-set
 * entry contributed in the activity-retained component; the other is a map binding in the view
 * model component that stores the injected instance under the class's full name.
 */
package com.prisavia.ai.module.video.create.config;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;

import app.text.StringResolver;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = VideoConfigViewModel.class)
public final class VideoConfigHiltModule {

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class ViewModelKeyModule {
        @dagger.multibindings.IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return StringResolver.decode("",
                    "");
        }
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class VideoConfigBindingModule {
        /**
         * The map key is the view model's fully qualified class name.
         */
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.prisavia.ai.module.video.create.config.VideoConfigViewModel")
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(VideoConfigViewModel vm);
    }
}
