package app.chat.repository;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.api.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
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
