package repository;

import com.prisavia.ai.sdk.turbo.TurboSdk;

import javax.inject.Inject;

import keyword.KeywordRepository;
import javax.inject.Singleton;

import io.reactivex.rxjava3.core.Single;

/**
 * The chat's app-wide services that screens and SDK glue reach through one injected object: the keyword links
 * under the answers, and the attribution check that {@link TurboSdk} runs after the engine has started.
 */
@Singleton
public class ChatRepository {

    public final KeywordRepository keywordRepository;

    @Inject
    public ChatRepository(KeywordRepository keywordRepository) {
        this.keywordRepository = keywordRepository;
    }

    /** The keyword link under the answers of role {@code key}, or null. */
    public KeywordRepository.KeywordLink get(int key) {
        return keywordRepository.get(key);
    }

    /** Checks, after the SDK has started, whether the user is registered as attributed. */
    public Single<Boolean> initialize() {
        return Single.create(TurboSdk::register);
    }
}
