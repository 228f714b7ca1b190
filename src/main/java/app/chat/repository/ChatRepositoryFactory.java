/*
 * Builds ChatRepository for dependency injection. The factory holds a Provider for each of the
 * five constructor arguments, and each get() pulls a value from every provider and builds a new
 * repository. The Singleton scope is only recorded in ScopeMetadata; this class caches nothing, so
 * a single shared instance depends on whatever wraps the factory.
 */
package app.chat.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import app.data.dao.ChatDao;

import javax.inject.Provider;

import app.api.ApiService;
import app.api.StreamChatApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ChatRepositoryFactory implements Factory<ChatRepository> {
  /**
   * The field names don't follow the types they provide: repository gives ApiService, service
   * gives ChatDao, viewModel gives MemberRepository, and store gives StreamChatApi.
   */
  public final Provider<ApiService> repository;

  public final Provider<ChatDao> service;

  public final Provider<MemberRepository> viewModel;

  public final Provider<StreamChatApi> store;

  public final Provider<Gson> gson;

  public ChatRepositoryFactory(
      Provider<ApiService> repository,
      Provider<ChatDao> service,
      Provider<MemberRepository> viewModel,
      Provider<StreamChatApi> store,
      Provider<Gson> gson) {
    this.repository = repository;
    this.service = service;
    this.viewModel = viewModel;
    this.store = store;
    this.gson = gson;
  }

  public static ChatRepository newInstance(ApiService repository, ChatDao service,
      MemberRepository viewModel, StreamChatApi store, Gson gson) {
    // The argument order must match ChatRepository's constructor: ApiService, ChatDao,
    // MemberRepository, StreamChatApi, Gson.
    return new ChatRepository(repository, service, viewModel, store, gson);
  }

  public static ChatRepositoryFactory create(Provider<ApiService> repository,
      Provider<ChatDao> service, Provider<MemberRepository> viewModel,
      Provider<StreamChatApi> store, Provider<Gson> gson) {
    return new ChatRepositoryFactory(repository, service, viewModel, store, gson);
  }

  @Override
  public ChatRepository get() {
    // Providers are read at get() time, not in the constructor, so each dependency is obtained
    // only when a repository is requested.
    return newInstance(repository.get(), service.get(), viewModel.get(), store.get(), gson.get());
  }
}
