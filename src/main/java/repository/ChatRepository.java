package repository;

import com.prisavia.ai.sdk.turbo.TurboSdk;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.core.Single;

/**
 * The chat's app-wide services that screens and SDK glue reach through one injected object: the attribution
 * check that {@link TurboSdk} runs after the engine has started.
 */
@Singleton
public class ChatRepository {

    @Inject
    public ChatRepository() {
    }

    /** Checks, after the SDK has started, whether the user is registered as attributed. */
    public Single<Boolean> initialize() {
        return Single.create(TurboSdk::register);
    }
}
