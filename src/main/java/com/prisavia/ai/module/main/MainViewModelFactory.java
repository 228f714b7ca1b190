package com.prisavia.ai.module.main;

import codegen.GeneratedFactoryMarker;
import codegen.Factory;
import codegen.ScopeMarker;
import codegen.QualifierMarker;

import di.Provider;

import repository.AppRepository;
import app.chat.repository.DateViewModel;
import repository.TipsRepository;

@ScopeMarker
@QualifierMarker
@GeneratedFactoryMarker
public final class MainViewModelFactory implements Factory<MainViewModel> {
    public final Provider<AppRepository> appRepositoryProvider;

    public final Provider<DateViewModel> memberRepositoryProvider;

    public final Provider<TipsRepository> tipsRepositoryProvider;

    public MainViewModelFactory(Provider<AppRepository> appRepositoryProvider,
                                Provider<DateViewModel> memberRepositoryProvider,
                                Provider<TipsRepository> tipsRepositoryProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.memberRepositoryProvider = memberRepositoryProvider;
        this.tipsRepositoryProvider = tipsRepositoryProvider;
    }

    @Override
    public MainViewModel get() {
        return newInstance(appRepositoryProvider.get(), memberRepositoryProvider.get(), tipsRepositoryProvider.get());
    }

    public static MainViewModel newInstance(AppRepository appRepository,
                                            DateViewModel memberRepository,
                                            TipsRepository tipsRepository) {
        return new MainViewModel(appRepository, memberRepository, tipsRepository);
    }

    public static MainViewModelFactory create(Provider<AppRepository> appRepositoryProvider,
                                              Provider<DateViewModel> memberRepositoryProvider,
                                              Provider<TipsRepository> tipsRepositoryProvider) {
        return new MainViewModelFactory(appRepositoryProvider, memberRepositoryProvider, tipsRepositoryProvider);
    }
}
