/*
 * Builds MemberViewModel instances for Dagger from three providers: the member repository, the
 * user session and Gson. get pulls a fresh value from each provider on every call. newInstance
 * takes ready objects and calls the constructor directly.
 */
package com.prisavia.ai.module.member;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.UserSession;
import app.chat.repository.MemberRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberViewModelFactory implements Factory<MemberViewModel> {
  public final Provider<MemberRepository> repositoryProvider;

  public final Provider<UserSession> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public MemberViewModelFactory(Provider<MemberRepository> repositoryProvider,
      Provider<UserSession> preferencesProvider, Provider<Gson> gsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MemberViewModel get() {
    // Whether each dependency is a new or a shared object depends on its provider's binding, not
    // on this factory.
    return newInstance(repositoryProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }

  public static MemberViewModelFactory create(Provider<MemberRepository> repositoryProvider,
      Provider<UserSession> preferencesProvider, Provider<Gson> gsonProvider) {
    // create only stores the providers; nothing is fetched until get is called.
    return new MemberViewModelFactory(repositoryProvider, preferencesProvider, gsonProvider);
  }

  public static MemberViewModel newInstance(MemberRepository repository,
      UserSession preferences, Gson gson) {
    return new MemberViewModel(repository, preferences, gson);
  }
}
