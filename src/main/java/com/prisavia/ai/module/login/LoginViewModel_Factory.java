/*
 * Dagger factory that builds LoginViewModel instances. get asks the stored provider for a
 * UserRepository on each call and passes it to newInstance, which calls the constructor; create
 * wraps a provider in a new factory.
 */
package com.prisavia.ai.module.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {

    public final Provider<UserRepository> repositoryProvider;

    public LoginViewModel_Factory(Provider<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static LoginViewModel newInstance(UserRepository repository) {
        return new LoginViewModel(repository);
    }

    public static LoginViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
        return new LoginViewModel_Factory(repositoryProvider);
    }

    @Override
    public LoginViewModel get() {
        // Each call builds a new view model, so the component that uses this factory decides how
        // long an instance lives.
        return newInstance(repositoryProvider.get());
    }
}
