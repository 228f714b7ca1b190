package app.chat.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import app.data.dao.ChatDao;

import javax.inject.Provider;

import network.ApiService;
import network.StreamService;

import u159f.u2bd_2;
import u159f.ufe73_2;

@u2bd_2
@ScopeMetadata("javax.inject.Singleton")
@ufe73_2
public final class HomeDataFactory implements Factory<ChatRepository> {
  public final Provider<ApiService> repository;

  public final Provider<ChatDao> service;

  public final Provider<DateViewModel> viewModel;

  public final Provider<StreamService> store;

  public final Provider<Gson> gson;

  public HomeDataFactory(
      Provider<ApiService> repository,
      Provider<ChatDao> service,
      Provider<DateViewModel> viewModel,
      Provider<StreamService> store,
      Provider<Gson> gson) {
    this.repository = repository;
    this.service = service;
    this.viewModel = viewModel;
    this.store = store;
    this.gson = gson;
  }

  public static ChatRepository newInstance(ApiService repository, ChatDao service,
      DateViewModel viewModel, StreamService store, Gson gson) {
    return new ChatRepository(repository, service, viewModel, store, gson);
  }

  public static HomeDataFactory create(Provider<ApiService> repository,
      Provider<ChatDao> service, Provider<DateViewModel> viewModel,
      Provider<StreamService> store, Provider<Gson> gson) {
    return new HomeDataFactory(repository, service, viewModel, store, gson);
  }

  @Override
  public ChatRepository get() {
    return newInstance(repository.get(), service.get(), viewModel.get(), store.get(), gson.get());
  }
}
