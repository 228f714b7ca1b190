/*
 * Dagger factory for the view-model key string from KeyModule. It holds no state, so create hands
 * every caller one shared instance. get and the static provideViewModelKey both delegate to
 * KeyModule and reject a null result.
 */
package com.prisavia.ai.module.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginViewModel_KeyModule_ProvideFactory implements Factory<String> {

    public static LoginViewModel_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    @Override
    public String get() {
        return provideViewModelKey();
    }

    public static String provideViewModelKey() {
        // checkNotNullFromProvides throws NullPointerException when the provides method returns
        // null, so null never reaches the key set.
        return Preconditions.checkNotNullFromProvides(LoginViewModel_HiltModules.KeyModule.provideViewModelKey());
    }

    /**
     * Holder class, so the shared instance is created through class initialisation when
     * getInstance is first called.
     */
    public static final class InstanceHolder {
        public static final LoginViewModel_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_KeyModule_ProvideFactory();

        public static LoginViewModel_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
