package com.prisavia.ai.module.video.myvideo;

import u159f.u1427_2;
import u159f.u2bd_2;
import u159f.u2be_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

@u2bd_2
@ufe73_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@uff9e_2
public final class MyVideoViewModelKeySetProvider implements u2be_2<String> {
    public static String provideKeyName() {
        return u1427_2.ms_ͺ(MyVideoViewModelModule.MyVideoViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKeyName();
    }

    public static MyVideoViewModelKeySetProvider create() {
        return MyVideoViewModelKeySetProviderHolder.getInstance();
    }

    public static final class MyVideoViewModelKeySetProviderHolder {
        public static final MyVideoViewModelKeySetProvider INSTANCE = new MyVideoViewModelKeySetProvider();

        public static MyVideoViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
