/*
 * Builds MainViewModel for Dagger: create() wraps the three repository providers, and get() pulls
 * one instance from each and passes them to newInstance, which calls the constructor. Each get()
 * yields a new model, and because that constructor starts the version check, tips refresh and
 * launch tips check, every call also starts that work. The argument order must match the
 * constructor's: app, then member, then tips repository.
 */
package com.prisavia.ai.module.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import repository.AppRepository;
import app.chat.repository.MemberRepository;
import repository.TipsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModelFactory implements Factory<MainViewModel> {
    public final Provider<AppRepository> appRepositoryProvider;

    public final Provider<MemberRepository> memberRepositoryProvider;

    public final Provider<TipsRepository> tipsRepositoryProvider;

    public MainViewModelFactory(Provider<AppRepository> appRepositoryProvider,
                                Provider<MemberRepository> memberRepositoryProvider,
                                Provider<TipsRepository> tipsRepositoryProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.memberRepositoryProvider = memberRepositoryProvider;
        this.tipsRepositoryProvider = tipsRepositoryProvider;
    }

    @Override
    public MainViewModel get() {
        // The providers are read in constructor order on every call rather than cached.
        return newInstance(appRepositoryProvider.get(), memberRepositoryProvider.get(), tipsRepositoryProvider.get());
    }

    public static MainViewModel newInstance(AppRepository appRepository,
                                            MemberRepository memberRepository,
                                            TipsRepository tipsRepository) {
        return new MainViewModel(appRepository, memberRepository, tipsRepository);
    }

    public static MainViewModelFactory create(Provider<AppRepository> appRepositoryProvider,
                                              Provider<MemberRepository> memberRepositoryProvider,
                                              Provider<TipsRepository> tipsRepositoryProvider) {
        return new MainViewModelFactory(appRepositoryProvider, memberRepositoryProvider, tipsRepositoryProvider);
    }
}
