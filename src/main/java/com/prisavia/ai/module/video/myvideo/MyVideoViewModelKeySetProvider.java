/*
 * Supplies the MyVideoViewModel key string to Dagger as a Factory. get delegates to the static
 * provideKeyName, and create hands out one shared instance held by a nested holder class.
 */
package com.prisavia.ai.module.video.myvideo;

import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MyVideoViewModelKeySetProvider implements Factory<String> {
    public static String provideKeyName() {
        // Calls the module's provider and throws a NullPointerException if it returns null,
        // because @Provides bindings may not be null.
        return Preconditions.checkNotNullFromProvides(MyVideoViewModelModule.MyVideoViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKeyName();
    }

    public static MyVideoViewModelKeySetProvider create() {
        return MyVideoViewModelKeySetProviderHolder.getInstance();
    }

    public static final class MyVideoViewModelKeySetProviderHolder {
        /**
         * Built once when the holder class is initialized, so every create call returns this same
         * stateless instance.
         */
        public static final MyVideoViewModelKeySetProvider INSTANCE = new MyVideoViewModelKeySetProvider();

        public static MyVideoViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
