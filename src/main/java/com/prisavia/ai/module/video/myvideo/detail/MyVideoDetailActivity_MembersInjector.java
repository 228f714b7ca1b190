/*
 * Fills the download manager field of a MyVideoDetailActivity from a provider. The constructor or
 * create stores the provider, and injectMembers draws one instance from it per call and hands it
 * to injectDownloadUtil. That method writes the field directly, so the activity's field must stay
 * visible to this package.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import com.prisavia.ai.utils.DownloadManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import dagger.MembersInjector;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class MyVideoDetailActivity_MembersInjector implements MembersInjector<MyVideoDetailActivity> {
  public final Provider<DownloadManager> downloadUtilProvider;

  public MyVideoDetailActivity_MembersInjector(Provider<DownloadManager> downloadUtilProvider) {
    this.downloadUtilProvider = downloadUtilProvider;
  }

  public static MembersInjector<MyVideoDetailActivity> create(
      Provider<DownloadManager> downloadUtilProvider) {
    return new MyVideoDetailActivity_MembersInjector(downloadUtilProvider);
  }

  @Override
  public void injectMembers(MyVideoDetailActivity instance) {
    // Each injection calls get() again, so whether two activities share one manager depends on how
    // the provider is scoped.
    injectDownloadUtil(instance, downloadUtilProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailActivity.downloadManager")
  public static void injectDownloadUtil(MyVideoDetailActivity instance,
      DownloadManager downloadUtil) {
    instance.downloadManager = downloadUtil;
  }
}
