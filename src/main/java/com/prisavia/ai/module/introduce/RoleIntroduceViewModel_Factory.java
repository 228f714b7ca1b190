package com.prisavia.ai.module.introduce;

import codegen.QualifierMarker;
import codegen.ScopeMarker;

@codegen.GeneratedFactoryMarker()
@ScopeMarker
@QualifierMarker
public final class RoleIntroduceViewModel_Factory implements codegen.Factory<RoleIntroduceViewModel> {
  @Override
  public RoleIntroduceViewModel get() {
    return newInstance();
  }

  public static RoleIntroduceViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static RoleIntroduceViewModel newInstance() {
    return new RoleIntroduceViewModel();
  }

  public static final class InstanceHolder {
    public static final RoleIntroduceViewModel_Factory INSTANCE = new RoleIntroduceViewModel_Factory();

    public static RoleIntroduceViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
