package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.api.request.VersionRequest;
import com.prisavia.ai.data.api.response.Response;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ApiService;
import app.config.AppInfo;
import io.reactivex.rxjava3.core.Single;
import models.VersionResponse;
import rx.RxUtils;

/**
 * The app's own data on the server: the version check (newest version, update notes, installer), and the settings
 * that come with it (support phone, feature switch), kept for the screens that show them.
 */
@Singleton
public class AppRepository {

    private final ApiService apiService;
    private final MutableLiveData<String> contactPhone = new MutableLiveData<>();
    private final MutableLiveData<Boolean> featureEnabled = new MutableLiveData<>(false);

    @Inject
    public AppRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /** Asks the server for the newest version; the answer comes on the main thread. */
    public Single<VersionResponse> checkVersion() {
        return apiService.checkVersion(new VersionRequest(AppInfo.getVersionCode(), AppInfo.getVersionName()))
                .map(AppRepository::unwrap)
                .doOnSuccess(this::keepSettings)
                .compose(RxUtils.SchedulerProvider.main());
    }

    private static VersionResponse unwrap(Response<VersionResponse> response) throws Exception {
        if (response.getCode() != 0) {
            throw new Exception(response.getMessage());
        }
        return response.getData() != null ? response.getData() : new VersionResponse();
    }

    private void keepSettings(VersionResponse response) {
        if (response.getContactPhone() != null) {
            contactPhone.postValue(response.getContactPhone());
        }
        featureEnabled.postValue(response.isFeatureEnabled());
    }

    /** The support phone number from the last version check. */
    public LiveData<String> getContactPhone() {
        return contactPhone;
    }

    /** The feature switch from the last version check. */
    public LiveData<Boolean> getFeatureEnabled() {
        return featureEnabled;
    }
}
