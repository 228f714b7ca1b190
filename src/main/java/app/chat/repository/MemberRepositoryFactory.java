/*
 * Builds MemberRepository for dependency injection. Each get() takes an ApiService and a
 * ResultRepository from the providers and constructs a new repository. The Singleton scope is only
 * recorded in metadata, so keeping one instance depends on whatever wraps this factory.
 */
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
public final class MemberRepositoryFactory implements Factory<MemberRepository> {
  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ResultRepository> repositoryProvider;

  public MemberRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<ResultRepository> repositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MemberRepository provide(ApiService apiService, ResultRepository repository) {
    // Each new instance registers its own observeForever observers in its constructor.
    return new MemberRepository(apiService, repository);
  }

  public static MemberRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<ResultRepository> repositoryProvider) {
    return new MemberRepositoryFactory(apiServiceProvider, repositoryProvider);
  }

  @Override
  public MemberRepository get() {
    // The providers are read here, not when the factory is built, so the dependencies are obtained
    // only when a repository is asked for.
    return provide(apiServiceProvider.get(), repositoryProvider.get());
  }
}
