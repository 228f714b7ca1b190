/*
 * Performs field injection for RoleIntroduceActivity by taking a DownloadManager from its provider
 * and assigning it to the activity's resourceDownloader field. Each injectMembers call asks the
 * provider again, so whether activities share one DownloadManager depends on how that binding is
 * scoped.
 */
package com.prisavia.ai.module.introduce;

import app.download.DownloadManager;

import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated()
@ScopeMetadata
public final class RoleIntroduceActivity_MembersInjector implements dagger.MembersInjector<RoleIntroduceActivity> {
  public final javax.inject.Provider<DownloadManager> resourceDownloaderProvider;

  public RoleIntroduceActivity_MembersInjector(
      javax.inject.Provider<DownloadManager> resourceDownloaderProvider) {
    this.resourceDownloaderProvider = resourceDownloaderProvider;
  }

  public static dagger.MembersInjector<RoleIntroduceActivity> create(
      javax.inject.Provider<DownloadManager> resourceDownloaderProvider) {
    return new RoleIntroduceActivity_MembersInjector(resourceDownloaderProvider);
  }

  @Override
  public void injectMembers(RoleIntroduceActivity instance) {
    injectResourceDownloader(instance, resourceDownloaderProvider.get());
  }

  /**
   * Static so the field can be assigned from any supplied DownloadManager without an injector
   * instance; the annotation records which field it writes.
   */
  @dagger.internal.InjectedFieldSignature("com.prisavia.ai.module.introduce.RoleIntroduceActivity.resourceDownloader")
  public static void injectResourceDownloader(RoleIntroduceActivity instance,
      DownloadManager resourceDownloader) {
    instance.resourceDownloader = resourceDownloader;
  }
}
