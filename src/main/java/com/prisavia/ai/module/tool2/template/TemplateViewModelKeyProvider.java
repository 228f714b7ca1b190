/*
 * Dagger factory that supplies the view model key string. It delegates to
 * TemplateKeyModule.provideTemplateKey and fails if that returns null, through
 * checkNotNullFromProvides. create always returns the one shared instance held by InstanceHolder,
 * since the factory keeps no state.
 */
package com.prisavia.ai.module.tool2.template;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TemplateViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideTemplateKey();
  }

  public static TemplateViewModelKeyProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideTemplateKey() {
    return Preconditions.checkNotNullFromProvides(TemplateViewModelHiltModule.TemplateKeyModule.provideTemplateKey());
  }

  public static final class InstanceHolder {
    public static final TemplateViewModelKeyProvider INSTANCE = new TemplateViewModelKeyProvider();

    public static TemplateViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
