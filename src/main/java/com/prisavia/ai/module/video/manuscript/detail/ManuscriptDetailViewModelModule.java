package com.prisavia.ai.module.video.manuscript.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.text.StringResolver;

import uff8d.u2bd_2;

@u689.u2cf_2(
        topLevelClass = ManuscriptDetailViewModel.class
)
public final class ManuscriptDetailViewModelModule {
    @uff72.u2be_2
    @u2bd_2(u129.u1fbe_2.class)
    public abstract static class ViewModelBindingModule {
        @u1647.u2bc_2
        @u1647.u2be_2("com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailViewModel")
        @uff72.u2cf_2
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(ManuscriptDetailViewModel vm);
    }

    @uff72.u2be_2
    @u2bd_2(u129.u2bb_2.class)
    public static final class ViewModelKeyModule {
        @u1647.u2bd_2
        @uff72.u2bf_2
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return StringResolver.resolve("", "");
        }
    }
}
