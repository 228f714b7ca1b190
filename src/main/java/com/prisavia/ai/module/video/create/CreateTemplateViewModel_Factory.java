/*
 * Dagger factory that builds CreateTemplateViewModel from a TemplateRepository and a
 * VideoRepository. It keeps providers rather than instances, so each get call resolves both
 * providers afresh and passes the results to newInstance. newInstance is the one place the
 * constructor is called, and create is the static way to build the factory from two providers.
 */
package com.prisavia.ai.module.video.create;

import app.chat.repository.VideoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import repository.TemplateRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateTemplateViewModel_Factory implements Factory<CreateTemplateViewModel> {
  /**
   * Resolved on each get, so the repository's own scope, not this factory, decides whether
   * instances are shared.
   */
  private final Provider<TemplateRepository> templateRepositoryProvider;

  private final Provider<VideoRepository> remoteRepositoryProvider;

  public CreateTemplateViewModel_Factory(Provider<TemplateRepository> templateRepositoryProvider,
      Provider<VideoRepository> remoteRepositoryProvider) {
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public CreateTemplateViewModel get() {
    // Resolves the template provider before the remote one, matching the constructor's parameter
    // order.
    return newInstance(templateRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static CreateTemplateViewModel_Factory create(
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<VideoRepository> remoteRepositoryProvider) {
    return new CreateTemplateViewModel_Factory(templateRepositoryProvider, remoteRepositoryProvider);
  }

  public static CreateTemplateViewModel newInstance(TemplateRepository templateRepository,
      VideoRepository remoteRepository) {
    return new CreateTemplateViewModel(templateRepository, remoteRepository);
  }
}
