/*
 * Supplies the view model key string produced by ViewModelKeyModule.
 * Preconditions.checkNotNullFromProvides throws if that method returns null, so a null key never
 * reaches the key set. The factory holds no state: it is one shared instance reached through
 * InstanceHolder, and each get() computes the key again.
 */
package com.prisavia.ai.module.introduce;

import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated()
@ScopeMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@QualifierMetadata
public final class ViewModelKeySetProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(RoleIntroduceViewModelModule.ViewModelKeyModule.provideRoleIntroduceViewModelKey());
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
