package app.chat.repository;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import network.QueryService;

import u159f.u2bd_2;
import u159f.ufe73_2;

@u2bd_2
@ScopeMetadata("javax.inject.Singleton")
@ufe73_2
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
    return provide(provider.get());
  }
}
