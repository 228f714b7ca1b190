package com.prisavia.ai.module.feedback;

import u159f.u1427_2;
import u159f.u2be_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

@u159f.u2bd_2
@ufe73_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@uff9e_2
public final class ViewModelKeySetProvider implements u2be_2<String> {
    public static final class SingletonHolder {
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

        public static ViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ViewModelKeySetProvider create() {
        return SingletonHolder.getInstance();
    }

    public static String provideKeySet() {
        return u1427_2.ms_ͺ(FeedbackHiltModules.ViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKeySet();
    }
}
