package app.chat.repository;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import network.ApiService;

import u159f.u2bd_2;
import u159f.ufe73_2;

@u2bd_2
@ScopeMetadata("javax.inject.Singleton")
@ufe73_2
public final class DateViewModelFactory implements Factory<DateViewModel> {
  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ResultRepository> repositoryProvider;

  public DateViewModelFactory(Provider<ApiService> apiServiceProvider,
      Provider<ResultRepository> repositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DateViewModel provide(ApiService apiService, ResultRepository repository) {
    return new DateViewModel(apiService, repository);
  }

  public static DateViewModelFactory create(Provider<ApiService> apiServiceProvider,
      Provider<ResultRepository> repositoryProvider) {
    return new DateViewModelFactory(apiServiceProvider, repositoryProvider);
  }

  @Override
  public DateViewModel get() {
    return provide(apiServiceProvider.get(), repositoryProvider.get());
  }
}
