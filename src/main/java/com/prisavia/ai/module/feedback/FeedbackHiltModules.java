package com.prisavia.ai.module.feedback;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import u129.u1fbe_2;

import app.text.StringResolver;

import uff72.u2be_2;
import uff72.u2bf_2;

@u689.u2cf_2(topLevelClass = FeedbackViewModel.class)
public final class FeedbackHiltModules {
    @u2be_2
    @uff8d.u2bd_2(u1fbe_2.class)
    public static abstract class ViewModelBindingModule {
        @u1647.u2bc_2
        @u1647.u2be_2("com.prisavia.ai.module.feedback.FeedbackViewModel")
        @uff72.u2cf_2
        @HiltViewModelMap
        public abstract ViewModel bindFeedbackViewModel(FeedbackViewModel vm);
    }

    @u2be_2
    @uff8d.u2bd_2(u129.u2bb_2.class)
    public static final class ViewModelKeyModule {
        @u1647.u2bd_2
        @u2bf_2
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return StringResolver.resolve("", "");
        }
    }
}
