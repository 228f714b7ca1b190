package com.prisavia.ai.module.video.sample;

import codegen.Factory;
import codegen.GeneratedFactoryMarker;
import codegen.Preconditions;
import codegen.QualifierMarker;
import codegen.ScopeMarker;

@ScopeMarker
@GeneratedFactoryMarker("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMarker
public final class VideoSampleViewModelKeyFactory implements Factory<String> {

    public static VideoSampleViewModelKeyFactory create() {
        return InstanceHolder.getInstance();
    }

    @Override
    public String get() {
        return provideKey();
    }

    public static String provideKey() {
        return Preconditions.checkNotNull(VideoSampleViewModelModule.KeyModule.provideKey());
    }

    public static final class InstanceHolder {
        public static final VideoSampleViewModelKeyFactory INSTANCE = new VideoSampleViewModelKeyFactory();

        public static VideoSampleViewModelKeyFactory getInstance() {
            return INSTANCE;
        }
    }

}
