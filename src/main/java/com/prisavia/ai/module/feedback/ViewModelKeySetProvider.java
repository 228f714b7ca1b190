/*
 * Dagger factory for the view model key from FeedbackHiltModules.ViewModelKeyModule. create hands
 * out one shared instance held by SingletonHolder. get and provideKeySet call provideViewModelKey
 * each time, and checkNotNullFromProvides throws if it returns null.
 */
package com.prisavia.ai.module.feedback;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements Factory<String> {
    public static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first used, through create, getInstance or this field.
         */
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

        public static ViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ViewModelKeySetProvider create() {
        return SingletonHolder.getInstance();
    }

    public static String provideKeySet() {
        return Preconditions.checkNotNullFromProvides(FeedbackHiltModules.ViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKeySet();
    }
}
