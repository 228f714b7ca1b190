/*
 * Supplies DownloadManager for dependency injection, building each manager with the ApiService2
 * that the provider returns. get() makes a new manager on every call; the Singleton scope is only
 * recorded in the metadata annotation here.
 */
package app.download;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.api.ApiService2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DownloadManagerFactory implements Factory<DownloadManager> {
  public final Provider<ApiService2> contextProvider;

  public DownloadManagerFactory(Provider<ApiService2> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // Asks the provider for the service each time get() runs, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static DownloadManagerFactory create(Provider<ApiService2> contextProvider) {
    return new DownloadManagerFactory(contextProvider);
  }

  public static DownloadManager newInstance(ApiService2 context) {
    return new DownloadManager(context);
  }
}
