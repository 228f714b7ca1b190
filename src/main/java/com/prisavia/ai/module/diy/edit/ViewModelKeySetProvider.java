/*
 * Dagger factory that supplies the view model key string from AiEditViewModelKeyModule. get and
 * provideKeyElement both call provideViewModelKey on each use and fail through Preconditions if it
 * returns null. create returns one shared instance held in InstanceHolder.
 */
package com.prisavia.ai.module.diy.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMetadata
public final class ViewModelKeySetProvider implements Factory<String> {

    public static String provideKeyElement() {
        return Preconditions.checkNotNullFromProvides(AiEditViewModelModule.AiEditViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKeyElement();
    }

    public static ViewModelKeySetProvider create() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

        public static ViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
