package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.api.request.BaseRequest;
import com.prisavia.ai.data.api.request.DiyIdRequest;
import com.prisavia.ai.data.api.response.Response;
import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.utils.ResponseHelper2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.DiyApi;
import io.reactivex.rxjava3.core.Single;
import model.HistoryRecord;
import result.DiyListResult;
import rx.RxUtils;

/**
 * The user's DIY characters on the server: the list (kept as LiveData for the chat tab and the list screen, loaded
 * on first use and after every change), their review records, saving and deleting one. Answers are unwrapped from
 * the envelope ({@link ResponseHelper2.ApiException} on an error code) and come on the main thread.
 */
@Singleton
public class DiyRepository {

    private final DiyApi api;
    private final MutableLiveData<DiyListResult> diyList = new MutableLiveData<>();
    private boolean loadStarted;

    @Inject
    public DiyRepository(DiyApi api) {
        this.api = api;
    }

    /** The last list loaded (null until the first answer); asking for it the first time loads it. */
    public LiveData<DiyListResult> getDiyListLive() {
        if (!loadStarted) {
            refresh().subscribe(list -> { }, Throwable::printStackTrace);
        }
        return diyList;
    }

    /** Loads the list again and keeps it. */
    public Single<DiyListResult> refresh() {
        loadStarted = true;
        return call(api.fetchList(new BaseRequest())).doOnSuccess(diyList::setValue);
    }

    /** The review records of the user's characters, newest first; the kept list is loaded again when there are any. */
    public Single<List<HistoryRecord>> loadHistoryRecords() {
        return call(api.fetchRecords(new BaseRequest()))
                .flatMap(records -> records.isEmpty() ? Single.just(records) : refresh().map(list -> records));
    }

    /** Saves a character (a new one when its id is 0) for review; the answer is the character as kept. */
    public Single<AiDiyBean> save(AiDiyBean bean) {
        return call(api.save(bean)).doOnSuccess(this::keep);
    }

    /** Deletes a character; it leaves the kept list. */
    public Single<Boolean> delete(AiDiyBean bean) {
        return call(api.delete(new DiyIdRequest(bean.getId()))).doOnSuccess(done -> {
            DiyListResult current = diyList.getValue();
            if (current != null && current.getList() != null) {
                List<AiDiyBean> list = new ArrayList<>(current.getList());
                list.removeIf(item -> item.getId() == bean.getId());
                diyList.setValue(new DiyListResult(list));
            }
        });
    }

    private void keep(AiDiyBean saved) {
        DiyListResult current = diyList.getValue();
        List<AiDiyBean> list = new ArrayList<>();
        list.add(saved);
        if (current != null && current.getList() != null) {
            for (AiDiyBean item : current.getList()) {
                if (item.getId() != saved.getId()) {
                    list.add(item);
                }
            }
        }
        diyList.setValue(new DiyListResult(list));
    }

    @SuppressWarnings("unchecked")
    static <T> Single<T> call(Single<Response<T>> request) {
        return request
                .map(response -> (T) ResponseHelper2.unwrapResponse(false, response))
                .doOnError(ResponseHelper2::handleError)
                .compose(RxUtils.SchedulerProvider.main());
    }
}
