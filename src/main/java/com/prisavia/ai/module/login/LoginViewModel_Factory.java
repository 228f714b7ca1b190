package com.prisavia.ai.module.login;

import internal.GeneratedFactoryMarker;
import internal.InstanceFactory;
import internal.QualifierMarker;
import internal.ScopeMarker;

import inject.DependencyProvider;

import repository.UserRepository;

@ScopeMarker
@QualifierMarker
@GeneratedFactoryMarker
public final class LoginViewModel_Factory implements InstanceFactory<LoginViewModel> {

    public final DependencyProvider<UserRepository> repositoryProvider;

    public LoginViewModel_Factory(DependencyProvider<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static LoginViewModel newInstance(UserRepository repository) {
        return new LoginViewModel(repository);
    }

    public static LoginViewModel_Factory create(DependencyProvider<UserRepository> repositoryProvider) {
        return new LoginViewModel_Factory(repositoryProvider);
    }

    @Override
    public LoginViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
