package com.prisavia.ai.module.video.manuscript.detail;

import u159f.u1427_2;
import u159f.u2bd_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

@u2bd_2
@ufe73_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@uff9e_2
public final class ViewModelKeyFactory implements u159f.u2be_2<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static String provideKeySet() {
        return u1427_2.ms_ͺ(ManuscriptDetailViewModelModule.ViewModelKeyModule.provideViewModelKey());
    }

    public static ViewModelKeyFactory create() {
        return ViewModelKeyFactory.InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ViewModelKeyFactory INSTANCE = new ViewModelKeyFactory();
    }
}
