package com.prisavia.ai.module.video.sample;

import com.prisavia.ai.utils.DownloadManager;

import codegen.FieldSignature;
import codegen.GeneratedFactoryMarker;
import codegen.ScopeMarker;

import inject.Provider;

import di.MembersInjector;

@ScopeMarker
@GeneratedFactoryMarker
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
        injectDownloadUtil(instance, downloadManagerProvider.get());
    }

    @FieldSignature("com.prisavia.ai.module.video.sample.VideoSampleActivity.downloadUtil")
    public static void injectDownloadUtil(VideoSampleActivity instance,
                                          DownloadManager downloadUtil) {
        instance.downloadUtil = downloadUtil;
    }
}
