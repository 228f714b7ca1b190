/*
 * Dagger factory for RoleIntroduceViewModel. Each get() returns a new view model, while create()
 * returns one shared factory object.
 */
package com.prisavia.ai.module.introduce;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated()
@ScopeMetadata
@QualifierMetadata
public final class RoleIntroduceViewModel_Factory implements dagger.internal.Factory<RoleIntroduceViewModel> {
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

  /**
   * The holder class is initialized on first access, so INSTANCE is built lazily and only once
   * under the JVM's class initialization rules.
   */
  public static final class InstanceHolder {
    public static final RoleIntroduceViewModel_Factory INSTANCE = new RoleIntroduceViewModel_Factory();

    public static RoleIntroduceViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
