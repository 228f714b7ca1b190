/*
 * Dagger factory for a string entry in Hilt's view-model key set. A single shared instance lives
 * in a holder class. Each get delegates to the KeyModule provider, and Preconditions.checkNotNull
 * rejects a null result.
 */
package com.prisavia.ai.module.video.sample;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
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
        /**
         * Created when InstanceHolder is first initialized, and class initialization guarantees a
         * single copy.
         */
        public static final VideoSampleViewModelKeyFactory INSTANCE = new VideoSampleViewModelKeyFactory();

        public static VideoSampleViewModelKeyFactory getInstance() {
            return INSTANCE;
        }
    }

}
