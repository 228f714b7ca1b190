package com.prisavia.ai.module.diy.create;

import u159f.u2bd_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

import u30ce.u2bb_2;

import repository.ImageRepository;

@u2bd_2
@ufe73_2
@uff9e_2
public final class AiCreateHeaderViewModelFactory implements u159f.u2be_2<AiCreateHeaderViewModel> {
  public final u2bb_2<ImageRepository> provider;

  public AiCreateHeaderViewModelFactory(u2bb_2<ImageRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AiCreateHeaderViewModel get() {
    return createViewModel(provider.get());
  }


  public static AiCreateHeaderViewModel createViewModel(ImageRepository repository) {
    return new AiCreateHeaderViewModel(repository);
  }

  public static AiCreateHeaderViewModelFactory create(u2bb_2<ImageRepository> provider) {
    return new AiCreateHeaderViewModelFactory(provider);
  }
}
