package com.prisavia.ai.module.video.manuscript.detail;

import app.chat.repository.VideoRepository;

import u159f.u2bd_2;
import u159f.ufe73_2;
import u159f.uff9e_2;

import u30ce.u2bb_2;

@u2bd_2
@ufe73_2
@uff9e_2
public final class ManuscriptDetailViewModelFactory implements u159f.u2be_2<ManuscriptDetailViewModel> {
    public final u2bb_2<VideoRepository> repositoryProvider;

    public ManuscriptDetailViewModelFactory(u2bb_2<VideoRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ManuscriptDetailViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static ManuscriptDetailViewModelFactory create(u2bb_2<VideoRepository> repositoryProvider) {
        return new ManuscriptDetailViewModelFactory(repositoryProvider);
    }

    public static ManuscriptDetailViewModel newInstance(VideoRepository repository) {
        return new ManuscriptDetailViewModel(repository);
    }
}
