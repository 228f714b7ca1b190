package com.prisavia.ai.module.tool2.detail;

import codegen.GeneratedFactoryMarker;
import codegen.Preconditions;
import codegen.QualifierMarker;
import codegen.ScopeMarker;

@GeneratedFactoryMarker
@ScopeMarker("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMarker
public final class TemplateDetailKeyProvider implements codegen.Factory<String> {
  @Override
  public String get() {
    return provideKeyString();
  }

  public static TemplateDetailKeyProvider create() {
    return TemplateDetailKeyProvider.InstanceHolder.instance();
  }

  public static String provideKeyString() {
    return Preconditions.checkNotNullFromProvides(TemplateDetailViewModelModule.TemplateDetailKeyModule.provideViewModelKey());
  }

  public static final class InstanceHolder {
    public static final TemplateDetailKeyProvider INSTANCE = new TemplateDetailKeyProvider();

    public static TemplateDetailKeyProvider instance() {
      return INSTANCE;
    }
  }
}
