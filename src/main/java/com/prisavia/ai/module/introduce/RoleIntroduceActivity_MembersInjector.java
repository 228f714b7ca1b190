package com.prisavia.ai.module.introduce;

import app.download.DownloadManager;

import codegen.ScopeMarker;

@codegen.GeneratedFactoryMarker()
@ScopeMarker
public final class RoleIntroduceActivity_MembersInjector implements wiring.MembersInjector<RoleIntroduceActivity> {
  public final inject.Provider<DownloadManager> resourceDownloaderProvider;

  public RoleIntroduceActivity_MembersInjector(
      inject.Provider<DownloadManager> resourceDownloaderProvider) {
    this.resourceDownloaderProvider = resourceDownloaderProvider;
  }

  public static wiring.MembersInjector<RoleIntroduceActivity> create(
      inject.Provider<DownloadManager> resourceDownloaderProvider) {
    return new RoleIntroduceActivity_MembersInjector(resourceDownloaderProvider);
  }

  @Override
  public void injectMembers(RoleIntroduceActivity instance) {
    injectResourceDownloader(instance, resourceDownloaderProvider.get());
  }

  @codegen.FieldSignature("com.prisavia.ai.module.introduce.RoleIntroduceActivity.resourceDownloader")
  public static void injectResourceDownloader(RoleIntroduceActivity instance,
      DownloadManager resourceDownloader) {
    instance.resourceDownloader = resourceDownloader;
  }
}
