package com.prisavia.ai.module.introduce;

import codegen.Checks;
import codegen.QualifierMarker;
import codegen.ScopeMarker;

@codegen.GeneratedFactoryMarker()
@ScopeMarker("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMarker
public final class ViewModelKeySetProvider implements codegen.Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static String provideKeySet() {
    return Checks.requireProvided(RoleIntroduceViewModelModule.ViewModelKeyModule.provideRoleIntroduceViewModelKey());
  }

  public static ViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    public static ViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
