/*
 * Dagger factory for CreateTemplateViewModel's key-set string. get and provide both return
 * KeyModule.provide after checking that it is not null, and create hands out one shared instance.
 */
package com.prisavia.ai.module.video.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CreateTemplateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateTemplateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateTemplateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class, so the JVM's class initialisation builds the single instance once, on the first
   * create call.
   */
  private static final class InstanceHolder {
    private static final CreateTemplateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateTemplateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
