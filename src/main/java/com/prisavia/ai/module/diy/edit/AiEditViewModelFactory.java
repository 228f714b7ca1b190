/*
 * Dagger factory that builds an AiEditViewModel from a data repository and a member repository.
 * Each call to get draws a fresh value from both providers and hands them to newInstance, which
 * calls the constructor. create only wraps the two providers, so nothing is resolved until get
 * runs.
 */
package com.prisavia.ai.module.diy.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import repository.DataRepository;
import app.chat.repository.MemberRepository;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class AiEditViewModelFactory implements Factory<AiEditViewModel> {
    public final Provider<DataRepository> repositoryProvider;

    public final Provider<MemberRepository> useCaseProvider;

    public AiEditViewModelFactory(Provider<DataRepository> repositoryProvider,
            Provider<MemberRepository> useCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public AiEditViewModel get() {
        // Providers are asked in constructor parameter order, the data repository first and then
        // the member repository.
        return newInstance(repositoryProvider.get(), useCaseProvider.get());
    }

    public static AiEditViewModel newInstance(DataRepository repository,
            MemberRepository useCase) {
        return new AiEditViewModel(repository, useCase);
    }

    public static AiEditViewModelFactory create(
            Provider<DataRepository> repositoryProvider,
            Provider<MemberRepository> useCaseProvider) {
        return new AiEditViewModelFactory(repositoryProvider, useCaseProvider);
    }
}
