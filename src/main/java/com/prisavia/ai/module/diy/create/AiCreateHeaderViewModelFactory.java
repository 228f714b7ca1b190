/*
 * Builds AiCreateHeaderViewModel instances for injection. get pulls a repository from the provider
 * and passes it to createViewModel, so each call yields a new view model.
 */
package com.prisavia.ai.module.diy.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.ImageRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AiCreateHeaderViewModelFactory implements dagger.internal.Factory<AiCreateHeaderViewModel> {
  public final Provider<ImageRepository> provider;

  public AiCreateHeaderViewModelFactory(Provider<ImageRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AiCreateHeaderViewModel get() {
    // The provider is queried on every call, so the repository's scope decides whether instances
    // share it.
    return createViewModel(provider.get());
  }


  public static AiCreateHeaderViewModel createViewModel(ImageRepository repository) {
    return new AiCreateHeaderViewModel(repository);
  }

  /**
   * Wraps the given provider in a new factory each time it is called.
   */
  public static AiCreateHeaderViewModelFactory create(Provider<ImageRepository> provider) {
    return new AiCreateHeaderViewModelFactory(provider);
  }
}
