package com.prisavia.ai.module.tool2.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.HistoryStore;

@DaggerGenerated
@ScopeMetadata
public final class TemplateDetailActivityMembersInjector implements dagger.MembersInjector<TemplateDetailActivity> {
  public final Provider<HistoryStore> serviceRepositoryProvider;

  public TemplateDetailActivityMembersInjector(Provider<HistoryStore> serviceRepositoryProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
  }

  public static dagger.MembersInjector<TemplateDetailActivity> create(
      Provider<HistoryStore> serviceRepositoryProvider) {
    return new TemplateDetailActivityMembersInjector(serviceRepositoryProvider);
  }

  @Override
  public void injectMembers(TemplateDetailActivity instance) {
    injectServiceRepository(instance, serviceRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.prisavia.ai.module.tool2.detail.TemplateDetailActivity.serviceRepository")
  public static void injectServiceRepository(TemplateDetailActivity instance,
      HistoryStore serviceRepository) {
    instance.historyStore = serviceRepository;
  }
}
