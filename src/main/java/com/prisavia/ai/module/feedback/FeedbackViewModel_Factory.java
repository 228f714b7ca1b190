/*
 * Builds FeedbackViewModel for Dagger. get asks repositoryProvider for a ChatRepository on every
 * call and passes it to newInstance, so each get yields a new view model. create wraps a provider,
 * and newInstance builds one straight from a repository.
 */
package com.prisavia.ai.module.feedback;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import repository.ChatRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
    public final javax.inject.Provider<ChatRepository> repositoryProvider;

    public FeedbackViewModel_Factory(javax.inject.Provider<ChatRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FeedbackViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static FeedbackViewModel_Factory create(javax.inject.Provider<ChatRepository> repositoryProvider) {
        return new FeedbackViewModel_Factory(repositoryProvider);
    }

    public static FeedbackViewModel newInstance(ChatRepository repository) {
        return new FeedbackViewModel(repository);
    }
}
