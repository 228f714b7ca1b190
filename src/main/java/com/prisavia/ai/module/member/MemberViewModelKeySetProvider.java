/*
 * Supplies the MemberViewModel key string to Hilt's view-model key set by calling
 * MemberViewModelModule's provider method. create() always returns the one instance held in the
 * nested holder class. get() calls the provider on every call without caching the result.
 */
package com.prisavia.ai.module.member;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@dagger.internal.ScopeMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.QualifierMetadata
public final class MemberViewModelKeySetProvider implements Factory<String> {
  public static String provideKeySet() {
    // checkNotNullFromProvides throws if the provider method returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(MemberViewModelModule.MemberViewModelKeyProvider.provideViewModelKey());
  }

  public static MemberViewModelKeySetProvider create() {
    return MemberViewModelKeySetHolder.getInstance();
  }

  @Override
  public String get() {
    return provideKeySet();
  }

  public static final class MemberViewModelKeySetHolder {
    public static final MemberViewModelKeySetProvider INSTANCE = new MemberViewModelKeySetProvider();

    public static MemberViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
