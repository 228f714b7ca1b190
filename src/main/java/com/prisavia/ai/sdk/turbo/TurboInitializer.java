package com.prisavia.ai.sdk.turbo;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.core.Single;

/** Checks, after the SDK has started, whether the user is registered as attributed. */
@Singleton
public class TurboInitializer {

    @Inject
    public TurboInitializer() {
    }

    public Single<Boolean> initialize() {
        return Single.create(TurboSdk::register);
    }
}
