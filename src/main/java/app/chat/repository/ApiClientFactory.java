/*
 * Dagger factory for ApiClient: get takes a QueryService from the injected provider and passes it
 * to the static provide, which calls the constructor directly.
 */
package app.chat.repository;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import network.QueryService;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ApiClientFactory implements Factory<ApiClient> {
  public final Provider<QueryService> provider;

  public ApiClientFactory(Provider<QueryService> provider) {
    this.provider = provider;
  }

  public static ApiClient provide(QueryService service) {
    return new ApiClient(service);
  }

  public static ApiClientFactory create(Provider<QueryService> provider) {
    return new ApiClientFactory(provider);
  }

  @Override
  public ApiClient get() {
    // Nothing is cached here, so each get builds a new ApiClient; the singleton scope has to be
    // applied by whatever wraps this factory.
    return provide(provider.get());
  }
}
