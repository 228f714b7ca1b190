package com.prisavia.ai.module.video.myvideo.detail;

import com.prisavia.ai.utils.DownloadManager;

import u159f.u2bd_2;

import u30ce.u2bb_2;

import uff72.u1fbe_2;

@u2bd_2
@u159f.ufe73_2
public final class MyVideoDetailActivity_MembersInjector implements u1fbe_2<MyVideoDetailActivity> {
  public final u2bb_2<DownloadManager> downloadUtilProvider;

  public MyVideoDetailActivity_MembersInjector(u2bb_2<DownloadManager> downloadUtilProvider) {
    this.downloadUtilProvider = downloadUtilProvider;
  }

  public static u1fbe_2<MyVideoDetailActivity> create(
      u2bb_2<DownloadManager> downloadUtilProvider) {
    return new MyVideoDetailActivity_MembersInjector(downloadUtilProvider);
  }

  @Override
  public void ms_ˏ(MyVideoDetailActivity instance) {
    injectDownloadUtil(instance, downloadUtilProvider.get());
  }

  @u159f.u2c8_2("com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailActivity.downloadUtil")
  public static void injectDownloadUtil(MyVideoDetailActivity instance,
      DownloadManager downloadUtil) {
    instance.downloadUtil = downloadUtil;
  }
}
