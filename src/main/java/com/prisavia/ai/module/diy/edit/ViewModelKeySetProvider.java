package com.prisavia.ai.module.diy.edit;

import injection.GeneratedFactoryMarker;
import injection.Factory;
import injection.ProvidesChecks;
import injection.ScopeMarker;
import injection.QualifierMarker;

@ScopeMarker
@GeneratedFactoryMarker("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMarker
public final class ViewModelKeySetProvider implements Factory<String> {

    public static String provideKeyElement() {
        return ProvidesChecks.checkNotNull(AiEditViewModelModule.AiEditViewModelKeyModule.provideViewModelKey());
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
