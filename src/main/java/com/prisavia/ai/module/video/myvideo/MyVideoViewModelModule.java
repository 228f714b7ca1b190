/*
 * Holds two Hilt modules that register MyVideoViewModel. One adds its key to the activity-retained
 * set of view model keys. The other binds the class into the view model map under its fully
 * qualified name.
 */
package com.prisavia.ai.module.video.myvideo;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.Module;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = MyVideoViewModel.class)
public final class MyVideoViewModelModule {
    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class MyVideoViewModelKeyModule {
        @dagger.multibindings.IntoSet
        @dagger.Provides
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // The returned string goes into the HiltViewModelMap.KeySet set, and
            // MyVideoViewModelKeySetProvider rejects a null result.
            return app.text.StringDecoder.decode("",
                    "");
        }
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class MyVideoViewModelBindsModule {
        public MyVideoViewModelBindsModule() {
        }

        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.prisavia.ai.module.video.myvideo.MyVideoViewModel")
        @HiltViewModelMap
        @dagger.Binds
        public abstract ViewModel bindViewModel(MyVideoViewModel vm);
    }
}
