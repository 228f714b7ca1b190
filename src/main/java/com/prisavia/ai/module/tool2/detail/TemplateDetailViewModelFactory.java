package com.prisavia.ai.module.tool2.detail;

import com.google.gson.Gson;

import codegen.GeneratedFactoryMarker;
import codegen.QualifierMarker;
import codegen.ScopeMarker;

import inject.Provider;

import repository.ContentChecker;
import repository.LocalRepository;
import repository.ToolRepository;

@GeneratedFactoryMarker
@ScopeMarker
@QualifierMarker
public final class TemplateDetailViewModelFactory implements codegen.Factory<TemplateDetailViewModel> {
  public final Provider<ToolRepository> chatRepositoryProvider;

  public final Provider<ContentChecker> contentCheckerProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<LocalRepository> schedulerProvider;

  public TemplateDetailViewModelFactory(Provider<ToolRepository> chatRepositoryProvider,
      Provider<ContentChecker> contentCheckerProvider, Provider<Gson> gsonProvider,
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
      Provider<ToolRepository> chatRepositoryProvider, Provider<ContentChecker> contentCheckerProvider,
      Provider<Gson> gsonProvider, Provider<LocalRepository> schedulerProvider) {
    return new TemplateDetailViewModelFactory(chatRepositoryProvider, contentCheckerProvider, gsonProvider, schedulerProvider);
  }

  public static TemplateDetailViewModel newInstance(ToolRepository chatRepository,ContentChecker contentChecker,
      Gson gson, LocalRepository scheduler) {
    return new TemplateDetailViewModel(chatRepository, contentChecker, gson, scheduler);
  }
}
