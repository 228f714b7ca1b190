package com.prisavia.ai.module.login;

import internal.GeneratedFactoryMarker;
import internal.InstanceFactory;
import internal.NullChecks;
import internal.QualifierMarker;
import internal.ScopeMarker;

@ScopeMarker
@QualifierMarker("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@GeneratedFactoryMarker
public final class LoginViewModel_KeyModule_ProvideFactory implements InstanceFactory<String> {

    public static LoginViewModel_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    @Override
    public String get() {
        return provideViewModelKey();
    }

    public static String provideViewModelKey() {
        return NullChecks.checkNotNullFromProvides(LoginViewModel_HiltModules.KeyModule.provideViewModelKey());
    }

    public static final class InstanceHolder {
        public static final LoginViewModel_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_KeyModule_ProvideFactory();

        public static LoginViewModel_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
