/*
 * Holds the state of the header-creation screen as LiveData fields and one-shot events. UI actions
 * call the fire methods, which emit events that the activity observes. Generate and regenerate
 * both lead to requestImage, which sends the current prompt to the repository. On success it
 * stores the image URL, thumbnail URL and result text; on failure it maps the error to a user
 * message. repositoryImage follows the repository's image stream, reduced to the payload text.
 */
package com.prisavia.ai.module.diy.create;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.ResponseHelper2;

import javax.inject.Inject;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

import model.ApiResult;
import model.GenerateResult;

import repository.ImageRepository;

import app.AppContext;

import event.SingleLiveEvent;

@HiltViewModel
public class AiCreateHeaderViewModel extends BaseViewModel {

    public final ImageRepository repository;
    /**
     * Derived from repository.getImage(); holds null whenever the result or its payload is null.
     */
    public final LiveData<String> repositoryImage;

    /**
     * Set to true by regenerate before the regenerate event is emitted.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    public final SingleLiveEvent<?> regenerateEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<?> closeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> showPromptEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<?> enlargeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> confirmEvent = new SingleLiveEvent<>();
    /**
     * True from subscription until the request succeeds or fails.
     */
    public final MutableLiveData<Boolean> generatingState = new MutableLiveData<>(false);
    public final MutableLiveData<String> imageUrl = new MutableLiveData<>();
    public final MutableLiveData<String> thumbnailUrl = new MutableLiveData<>();
    public final MutableLiveData<String> resultText = new MutableLiveData<>();

    /**
     * Receives only the messages chosen in requestImage's onError; several error codes leave it
     * untouched.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final SingleLiveEvent<?> generateEvent = new SingleLiveEvent<>();

    public final MutableLiveData<String> prompt = new MutableLiveData<>();

    @Inject
    public AiCreateHeaderViewModel(ImageRepository repository) {
        this.repository = repository;

        // Transformations.map recomputes the text each time the repository LiveData changes, but
        // only while repositoryImage has an active observer.
        ResultMapper resultMapper = AiCreateHeaderViewModel::unwrapResult;
        this.repositoryImage = Transformations.map(repository.getImage(), result -> extractText(resultMapper, result));
    }

    /**
     * For example, a result whose payload text is "abc" gives "abc", and a null result gives null
     * because unwrapResult returns null.
     */
    public static String extractText(ResultMapper resultMapper, ApiResult result) {
        ApiResult.Payload payload = resultMapper.map(result);
        return payload == null ? null : payload.getText();
    }

    public static ApiResult.Payload unwrapResult(ApiResult result) {
        ApiResult.Payload payload = null;
        if (result != null) {
            payload = result.getPayload();
        }

        return payload;
    }

    public void fireGenerate() {
        generateEvent.call();
    }

    public LiveData<Boolean> getGeneratingState() {
        return generatingState;
    }

    public void fireClose() {
        closeEvent.call();
    }

    public void fireEnlarge (){
        enlargeEvent.call();
    }

    /**
     * Raises loading before emitting, so a view bound to loadingState changes before the activity
     * starts the request.
     */
    public void regenerate() {
        loadingState.setValue(true);
        regenerateEvent.call();
    }

    public void firePromptDialog() {
        showPromptEvent.call();
    }
    public LiveData<?> getGenerateEvent(){
        return generateEvent;
    }
    public LiveData<?> getCloseEvent() {
        return closeEvent;
    }

    /**
     * Returns enlargeEvent; fireEnlarge emits it and the activity's onEnlargeEvent handles it.
     */
    public LiveData<?> getPreviewEvent() {
        return enlargeEvent;
    }

    public void fireConfirm() {
        confirmEvent.call();
    }

    public LiveData<String> getRepositoryImage() {
        return repositoryImage;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<?> getRegenerateEvent() {
        return regenerateEvent;
    }

    public LiveData<?> getShowPromptEvent() {
        return showPromptEvent;
    }

    public LiveData<?> getConfirmEvent() {
        return confirmEvent;
    }



    /**
     * Returned as mutable so the activity can write the prompt edited in the dialog.
     */
    public MutableLiveData<String> getPrompt() {
        return prompt;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }
    public LiveData<String> getImageUrl() {
        return imageUrl;
    }

    public LiveData<String> getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * The prompt is passed as is, including null if it was never set. LiveData.setValue must run
     * on the main thread, so the repository's Single has to deliver these callbacks there.
     */
    public void requestImage() {
        repository.generateImage(prompt.getValue()).subscribe(new SingleObserver<GenerateResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable task) {
                // The flag is raised on subscription, before any result arrives.
                generatingState.setValue(true);
            }

            @Override
            public void onSuccess(@NonNull GenerateResult generateResult) {
                generatingState.setValue(false);
                imageUrl.setValue(generateResult.getImageUrl());
                thumbnailUrl.setValue(generateResult.getThumbnailUrl());
                resultText.setValue(generateResult.getResultText());
            }

            @Override
            public void onError(@NonNull Throwable error) {
                // Error mapping: ApiException codes -105 and -101 show nothing; -104 shows the
                // server's own message; 1006 shows the not-logged-in string; 1003 shows the
                // illegal-message string; any other code shows nothing. A retryable
                // NetworkException also shows the illegal-message string, and a non-retryable one
                // shows nothing. For example, code 1003 sets errorMessage to chat_illegal_message
                // and then clears generatingState.
                ResponseHelper2.ApiException apiException = null;
                if (error instanceof ResponseHelper2.ApiException) {
                    apiException = (ResponseHelper2.ApiException) error;
                }
                if (apiException != null) {
                    if (apiException.getErrorCode() == -105 || apiException.getErrorCode() == -101) {
                        // 不提示
                    } else if (apiException.getErrorCode() == -104) {
                        errorMessage.setValue(apiException.getErrorMessage());
                    } else if (apiException.getErrorCode() == 1006) {
                        //未登录错误
                        errorMessage.setValue(AppContext.get().getString(R.string.chat_no_login));
                    } else if (apiException.getErrorCode() == 1003) {
                        //敏感词错误
                        errorMessage.setValue(AppContext.get().getString(R.string.chat_illegal_message));
                    }
                } else if (error instanceof ImageRepository.NetworkException) {
                    ImageRepository.NetworkException networkException = (ImageRepository.NetworkException) error;
                    if (networkException.isRetryable()) {
                        //错误的提示信息
                        errorMessage.setValue(AppContext.get().getString(R.string.chat_illegal_message));
                    }
                }
                // Runs on every error path, so the generating flag is always cleared after a
                // failure.
                generatingState.setValue(false);
            }
        });
    }

    public MutableLiveData<String> getResultText() {
        return resultText;
    }

    /**
     * Turns an ApiResult into its payload; unwrapResult is the implementation used in the
     * constructor.
     */
    @FunctionalInterface
    public interface ResultMapper {
        ApiResult.Payload map(ApiResult result);
    }
}
