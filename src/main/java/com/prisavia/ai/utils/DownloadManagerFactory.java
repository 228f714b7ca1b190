package com.prisavia.ai.utils;

import api.ApiService;
import di.InstanceProvider;
import inject.GeneratedMarker;
import inject.InstanceFactory;
import inject.QualifierMarker;
import inject.ScopeMarker;

@GeneratedMarker
@QualifierMarker
@ScopeMarker("javax.inject.Singleton")
public final class DownloadManagerFactory implements InstanceFactory<DownloadManager> {
  public final InstanceProvider<ApiService> provider;

  public DownloadManagerFactory(InstanceProvider<ApiService> provider) {
    this.provider = provider;
  }

  @Override
  public DownloadManager get() {
    return newInstance(provider.get());
  }

  public static DownloadManagerFactory create(InstanceProvider<ApiService> provider) {
    return new DownloadManagerFactory(provider);
  }

  public static DownloadManager newInstance(ApiService service) {
    return new DownloadManager(service);
  }
}
