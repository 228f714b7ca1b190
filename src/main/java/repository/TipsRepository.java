package repository;

import com.prisavia.ai.data.api.request.BaseRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ApiService;
import features.FeatureGate;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.ErrorLogger;

/**
 * The start-up notices' switches: {@link #refresh()} fetches the server's feature switches into {@link FeatureGate},
 * where the next start reads whether the important notice is shown.
 */
@Singleton
public class TipsRepository {

    private static final String TAG = "TipsRepository";

    private final ApiService apiService;
    private Disposable running;

    @Inject
    public TipsRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /** Fetches the switches in the background; one fetch at a time. */
    public synchronized void refresh() {
        if (running != null && !running.isDisposed()) {
            return;
        }
        running = apiService.fetchSwitches(new BaseRequest())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        FeatureGate.update(response.getData());
                    } else {
                        ErrorLogger.log(TAG, "switches refused: " + response.getMessage());
                    }
                }, error -> ErrorLogger.log(TAG, "switches failed: " + error.getMessage()));
    }
}
