/*
 * Dagger factory for the view model key-set string. A single shared instance lives in
 * InstanceHolder, and create returns it. get delegates to provideKey, which calls
 * VideoConfigHiltModule.ViewModelKeyModule.provideViewModelKey and lets
 * Preconditions.checkNotNullFromProvides reject a null result.
 */
package com.prisavia.ai.module.video.create.config;

import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@dagger.internal.QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.ScopeMetadata
public final class ViewModelKeySetProvider implements Factory<String> {
    public static ViewModelKeySetProvider create(
            ) {
        return InstanceHolder.getInstance();
    }

    public static String provideKey(
            ) {
        return Preconditions.checkNotNullFromProvides(VideoConfigHiltModule.ViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKey();
    }

    /**
     * Holds the single factory instance, built when the holder class is first used.
     */
    public static final class InstanceHolder {
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

        public static ViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
