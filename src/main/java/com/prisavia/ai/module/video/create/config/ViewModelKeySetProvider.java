package com.prisavia.ai.module.video.create.config;

import u159f.u1427_2;
import u159f.u2bd_2;
import u159f.u2be_2;

@u2bd_2
@u159f.ufe73_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@u159f.uff9e_2
public final class ViewModelKeySetProvider implements u2be_2<String> {
    public static ViewModelKeySetProvider create(
            ) {
        return InstanceHolder.getInstance();
    }

    public static String provideKey(
            ) {
        return u1427_2.ms_ͺ(VideoConfigHiltModule.ViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKey();
    }

    public static final class InstanceHolder {
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

        public static ViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
