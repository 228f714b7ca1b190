package repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.api.request.FeedbackRequest;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.ResponseHelper2;

import javax.inject.Inject;

import keyword.KeywordRepository;
import javax.inject.Singleton;

import app.api.ApiService;
import io.reactivex.rxjava3.core.Single;
import user.UserInfo;

/**
 * The chat's app-wide services that screens and SDK glue reach through one injected object: the keyword links
 * under the answers, the attribution check that {@link TurboSdk} runs after the engine has started, and the
 * user's feedback.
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

    // ---- the user's feedback (FeedbackViewModel), through the app's API ----

    /** The app's API, for the feedback. */
    public ApiService apiService;

    public ChatRepository(KeywordRepository keywordRepository, ApiService apiService) {
        this(keywordRepository);
        this.apiService = apiService;
    }

    /** Whether a user is logged in (a session token is kept). */
    public LiveData<Boolean> isLoggedIn() {
        return new MutableLiveData<>(!TextUtils.isEmpty(UserInfo.getToken()));
    }

    /** Sends the logged-in user's feedback text; the answer comes on the main thread. */
    public Single<Object> sendFeedback(String content) {
        return apiService.sendFeedback(new FeedbackRequest(UserInfo.getToken(), content))
                .compose(ResponseHelper2.transformResponseMain(false));
    }
}
