package com.prisavia.ai.module.member;

import factory.Factory;
import factory.GeneratedFactoryMarker;

@GeneratedFactoryMarker
@factory.ScopeMarker("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@factory.QualifierMarker
public final class MemberViewModelKeySetProvider implements Factory<String> {
  public static String provideKeySet() {
    return factory.ProvisionChecks.requireProvided(MemberViewModelModule.MemberViewModelKeyProvider.provideViewModelKey());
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
