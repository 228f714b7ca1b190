package com.prisavia.ai.module.tool2.detail;

import codegen.GeneratedFactoryMarker;
import codegen.InjectedFieldSignature;
import codegen.ScopeMarker;

import inject.Provider;

import repository.ServiceRepository;

@GeneratedFactoryMarker
@ScopeMarker
public final class TemplateDetailActivityMembersInjector implements di.MembersInjector<TemplateDetailActivity> {
  public final Provider<ServiceRepository> serviceRepositoryProvider;

  public TemplateDetailActivityMembersInjector(Provider<ServiceRepository> serviceRepositoryProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
  }

  public static di.MembersInjector<TemplateDetailActivity> create(
      Provider<ServiceRepository> serviceRepositoryProvider) {
    return new TemplateDetailActivityMembersInjector(serviceRepositoryProvider);
  }

  @Override
  public void injectMembers(TemplateDetailActivity instance) {
    injectServiceRepository(instance, serviceRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.prisavia.ai.module.tool2.detail.TemplateDetailActivity.serviceRepository")
  public static void injectServiceRepository(TemplateDetailActivity instance,
      ServiceRepository serviceRepository) {
    instance.serviceRepository = serviceRepository;
  }
}
