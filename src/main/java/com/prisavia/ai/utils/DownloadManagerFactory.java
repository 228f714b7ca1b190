/*
 * Dagger-generated factory that builds a DownloadManager from an ApiService provider. Each get()
 * call asks the provider for a service and constructs a new manager, and the ScopeMetadata
 * annotation records the Singleton scope.
 */
package com.prisavia.ai.utils;

import app.api.ApiService;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DownloadManagerFactory implements Factory<DownloadManager> {
  public final Provider<ApiService> provider;

  public DownloadManagerFactory(Provider<ApiService> provider) {
    this.provider = provider;
  }

  @Override
  public DownloadManager get() {
    return newInstance(provider.get());
  }

  public static DownloadManagerFactory create(Provider<ApiService> provider) {
    return new DownloadManagerFactory(provider);
  }

  public static DownloadManager newInstance(ApiService service) {
    return new DownloadManager(service);
  }
}
