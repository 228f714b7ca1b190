package com.prisavia.ai.module.feedback;

import u159f.u2be_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

import repository.ChatRepository;

@u159f.u2bd_2
@ufe73_2
@uff9e_2
public final class FeedbackViewModel_Factory implements u2be_2<FeedbackViewModel> {
    public final u30ce.u2bb_2<ChatRepository> repositoryProvider;

    public FeedbackViewModel_Factory(u30ce.u2bb_2<ChatRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FeedbackViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static FeedbackViewModel_Factory create(u30ce.u2bb_2<ChatRepository> repositoryProvider) {
        return new FeedbackViewModel_Factory(repositoryProvider);
    }

    public static FeedbackViewModel newInstance(ChatRepository repository) {
        return new FeedbackViewModel(repository);
    }
}
