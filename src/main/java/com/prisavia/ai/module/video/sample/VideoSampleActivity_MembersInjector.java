/*
 * Dagger members injector that fills the activity's downloadManager field: create wraps a
 * DownloadManager provider, and injectMembers pulls an instance from it and hands it to the static
 * setter, which any injector can also call directly.
 */
package com.prisavia.ai.module.video.sample;

import com.prisavia.ai.utils.DownloadManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

@ScopeMetadata
@DaggerGenerated
public final class VideoSampleActivity_MembersInjector implements MembersInjector<VideoSampleActivity> {

    public final Provider<DownloadManager> downloadManagerProvider;

    public VideoSampleActivity_MembersInjector(
            Provider<DownloadManager> downloadManagerProvider) {
        this.downloadManagerProvider = downloadManagerProvider;
    }

    public static MembersInjector<VideoSampleActivity> create(
            Provider<DownloadManager> downloadManagerProvider) {
        return new VideoSampleActivity_MembersInjector(downloadManagerProvider);
    }

    @Override
    public void injectMembers(VideoSampleActivity instance) {
        // The provider is queried on every injection, so whether two activities share one
        // DownloadManager depends on how that provider is bound.
        injectDownloadUtil(instance, downloadManagerProvider.get());
    }

    @InjectedFieldSignature("com.prisavia.ai.module.video.sample.VideoSampleActivity.downloadManager")
    public static void injectDownloadUtil(VideoSampleActivity instance,
                                          DownloadManager downloadUtil) {
        // Assigns the field directly, so it must stay non-private, and it is null until injection
        // has run.
        instance.downloadManager = downloadUtil;
    }
}
