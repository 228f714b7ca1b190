package repository;

import com.prisavia.ai.data.api.request.ModerationRequest;
import com.prisavia.ai.utils.ResponseHelper2;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ApiService;
import io.reactivex.rxjava3.core.Single;

/** Asks the server whether a text may be shown. */
@Singleton
public class ModerationRepository {

    public final ApiService apiService;

    @Inject
    public ModerationRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /** Emits true when the text of the given kind (2: a chat answer) is illegal. */
    public Single<Boolean> checkText(String text, int type) {
        return apiService.checkText(new ModerationRequest(text, type))
                .compose(ResponseHelper2.transformResponseIo(false));
    }

    /** The same check under the name the template screen calls. */
    public Single<Boolean> check(String text, int type) {
        return checkText(text, type);
    }
}
