package com.prisavia.ai.module.video.myvideo;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import u129.u2bb_2;

import uff72.u2be_2;

import uff8d.u2bd_2;

@u689.u2cf_2(topLevelClass = MyVideoViewModel.class)
public final class MyVideoViewModelModule {
    @u2be_2
    @u2bd_2(u2bb_2.class)
    public static final class MyVideoViewModelKeyModule {
        @u1647.u2bd_2
        @uff72.u2bf_2
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return app.text.StringDecoder.decode("",
                    "");
        }
    }

    @u2be_2
    @u2bd_2(u129.u1fbe_2.class)
    public abstract static class MyVideoViewModelBindsModule {
        public MyVideoViewModelBindsModule() {
        }

        @u1647.u2bc_2
        @u1647.u2be_2("com.prisavia.ai.module.video.myvideo.MyVideoViewModel")
        @HiltViewModelMap
        @uff72.u2cf_2
        public abstract ViewModel bindViewModel(MyVideoViewModel vm);
    }
}
