package com.prisavia.ai.module.member;

import com.google.gson.Gson;

import di.DaggerGenerated;
import di.Factory;
import di.QualifierMetadata;
import di.ScopeMetadata;

import inject.Provider;

import repository.AppPreferences;
import app.chat.repository.DateViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberViewModelFactory implements Factory<MemberViewModel> {
  public final Provider<DateViewModel> repositoryProvider;

  public final Provider<AppPreferences> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public MemberViewModelFactory(Provider<DateViewModel> repositoryProvider,
      Provider<AppPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MemberViewModel get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }

  public static MemberViewModelFactory create(Provider<DateViewModel> repositoryProvider,
      Provider<AppPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new MemberViewModelFactory(repositoryProvider, preferencesProvider, gsonProvider);
  }

  public static MemberViewModel newInstance(DateViewModel repository,
      AppPreferences preferences, Gson gson) {
    return new MemberViewModel(repository, preferences, gson);
  }
}
