package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.data.dao.LocalHistoryDao;
import entity.LocalHistoryBean;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The local history records (Room table local_history) as Rx work on the io scheduler: clearing them (all, of
 * one type and owner, or by id), reading one window of them and adding one.
 */
@Singleton
public class LocalRepository {

    public final LocalHistoryDao historyDao;

    @Inject
    public LocalRepository(LocalHistoryDao historyDao) {
        this.historyDao = historyDao;
    }

    /** Deletes every record. */
    public Completable deleteAll() {
        return Completable.fromAction(historyDao::deleteAll).subscribeOn(Schedulers.io());
    }

    /** Deletes the records of one type and owner. */
    public Completable deleteFrom(int type, long fromId) {
        return Completable.fromAction(() -> historyDao.deleteByTypeAndRole(type, fromId)).subscribeOn(Schedulers.io());
    }

    /** Deletes the records with the given ids. */
    public Completable deleteByIds(int type, long fromId, List<Long> ids) {
        return Completable.fromAction(() -> historyDao.deleteByIds(ids)).subscribeOn(Schedulers.io());
    }

    /** The records of one type, owner and session, read once, as live data. */
    public Single<LiveData<List<LocalHistoryBean>>> queryWindow(int type, long fromId, long sessionId) {
        return Single.fromCallable(() -> historyDao.getHistory(type, fromId, sessionId))
                .subscribeOn(Schedulers.io())
                .map(list -> {
                    MutableLiveData<List<LocalHistoryBean>> data = new MutableLiveData<>();
                    data.postValue(list);
                    return (LiveData<List<LocalHistoryBean>>) data;
                });
    }

    /** Adds (or replaces) one record. */
    public Completable insert(LocalHistoryBean bean) {
        return Completable.fromAction(() -> historyDao.insertHistory(bean)).subscribeOn(Schedulers.io());
    }
}
