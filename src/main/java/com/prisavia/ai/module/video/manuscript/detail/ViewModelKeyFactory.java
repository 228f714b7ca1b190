/*
 * Dagger factory for the key string contributed by ViewModelKeyModule. get and provideKeySet both
 * call the module's provides method and pass the result through checkNotNullFromProvides, which
 * throws if it is null. create always returns one shared instance, since the factory holds no
 * state.
 */
package com.prisavia.ai.module.video.manuscript.detail;

import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeyFactory implements dagger.internal.Factory<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static String provideKeySet() {
        return Preconditions.checkNotNullFromProvides(ManuscriptDetailViewModelModule.ViewModelKeyModule.provideViewModelKey());
    }

    public static ViewModelKeyFactory create() {
        return ViewModelKeyFactory.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class gives lazy, thread-safe creation: INSTANCE is built the first time create
     * touches this class.
     */
    public static final class InstanceHolder {
        public static final ViewModelKeyFactory INSTANCE = new ViewModelKeyFactory();
    }
}
