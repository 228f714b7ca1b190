/*
 * Builds TemplateDetailViewModel instances from four providers, one per constructor argument.
 * get() pulls a fresh value from each provider and passes them to newInstance, so every call
 * yields a new ViewModel. create only wraps the providers, and newInstance builds a ViewModel
 * directly from values that are already available.
 */
package com.prisavia.ai.module.tool2.detail;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.ModerationRepository;
import repository.LocalRepository;
import repository.ToolRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class TemplateDetailViewModelFactory implements dagger.internal.Factory<TemplateDetailViewModel> {
  /**
   * Each provider lines up with one constructor parameter. The order in get() must match the
   * constructor's positional order: ToolRepository, ModerationRepository, Gson, then
   * LocalRepository.
   */
  public final Provider<ToolRepository> chatRepositoryProvider;

  public final Provider<ModerationRepository> contentCheckerProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<LocalRepository> schedulerProvider;

  public TemplateDetailViewModelFactory(Provider<ToolRepository> chatRepositoryProvider,
      Provider<ModerationRepository> contentCheckerProvider, Provider<Gson> gsonProvider,
      Provider<LocalRepository> schedulerProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.contentCheckerProvider = contentCheckerProvider;
    this.gsonProvider = gsonProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TemplateDetailViewModel get() {
    return newInstance(chatRepositoryProvider.get(), contentCheckerProvider.get(), gsonProvider.get(), schedulerProvider.get());
  }

  public static TemplateDetailViewModelFactory create(
      Provider<ToolRepository> chatRepositoryProvider, Provider<ModerationRepository> contentCheckerProvider,
      Provider<Gson> gsonProvider, Provider<LocalRepository> schedulerProvider) {
    return new TemplateDetailViewModelFactory(chatRepositoryProvider, contentCheckerProvider, gsonProvider, schedulerProvider);
  }

  public static TemplateDetailViewModel newInstance(ToolRepository chatRepository,ModerationRepository contentChecker,
      Gson gson, LocalRepository scheduler) {
    return new TemplateDetailViewModel(chatRepository, contentChecker, gson, scheduler);
  }
}
