/*
 * Two Hilt modules register the view model. KeyModule adds a string to the activity-retained key
 * set, and BindsModule maps the view model's fully qualified class name to the instance in the
 * view-model component's map. The map key must match the class's actual name, or the lookup by
 * name finds nothing.
 */
package com.prisavia.ai.module.video.sample;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.StringKey;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import app.text.StringResolver;

@OriginatingElement(topLevelClass = VideoSampleViewModel.class)
public final class VideoSampleViewModelModule {

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {

        @dagger.multibindings.IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideKey() {
            return StringResolver.resolve("", "");
        }

    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {

        @dagger.multibindings.IntoMap
        @StringKey("com.prisavia.ai.module.video.sample.VideoSampleViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(VideoSampleViewModel viewModel);

    }

}
