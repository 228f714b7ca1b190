package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.api.request.AvatarPromptRequest;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.DiyApi;
import io.reactivex.rxjava3.core.Single;
import model.ApiResult;
import model.GenerateResult;

/**
 * Avatar pictures drawn by the server from a prompt (the AI avatar screen). The last picture is kept as
 * {@link #getImage()}. A failure to reach the server becomes a {@link NetworkException}.
 */
@Singleton
public class ImageRepository {

    private final DiyApi api;
    private final MutableLiveData<ApiResult> image = new MutableLiveData<>();

    @Inject
    public ImageRepository(DiyApi api) {
        this.api = api;
    }

    /** Draws an avatar from the prompt; an error code comes as {@code ResponseHelper2.ApiException}. */
    public Single<GenerateResult> generateImage(String prompt) {
        return DiyRepository.call(api.generateAvatar(new AvatarPromptRequest(prompt))
                        .onErrorResumeNext(error -> Single.error(error instanceof IOException
                                ? new NetworkException(error, true) : error)))
                .doOnSuccess(result -> image.setValue(new ApiResult(new ApiResult.Payload(result.getImageUrl()))));
    }

    /** The last picture drawn (its address as the payload's text). */
    public LiveData<ApiResult> getImage() {
        return image;
    }

    /** The server could not be reached; retryable when it was the connection that failed. */
    public static class NetworkException extends Exception {
        private final boolean retryable;

        public NetworkException(Throwable cause, boolean retryable) {
            super(cause);
            this.retryable = retryable;
        }

        public boolean isRetryable() {
            return retryable;
        }
    }
}
