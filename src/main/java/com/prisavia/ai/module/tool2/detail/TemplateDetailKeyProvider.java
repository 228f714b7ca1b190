/*
 * Supplies the TemplateDetailViewModel key string to Dagger as a stateless factory shared through
 * one holder instance; get and provideKeyString both delegate to
 * TemplateDetailKeyModule.provideViewModelKey.
 */
package com.prisavia.ai.module.tool2.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMetadata
public final class TemplateDetailKeyProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provideKeyString();
  }

  public static TemplateDetailKeyProvider create() {
    return TemplateDetailKeyProvider.InstanceHolder.instance();
  }

  public static String provideKeyString() {
    // checkNotNullFromProvides throws if the provider method returns null, so a null key fails
    // here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(TemplateDetailViewModelModule.TemplateDetailKeyModule.provideViewModelKey());
  }

  public static final class InstanceHolder {
    public static final TemplateDetailKeyProvider INSTANCE = new TemplateDetailKeyProvider();

    public static TemplateDetailKeyProvider instance() {
      return INSTANCE;
    }
  }
}
