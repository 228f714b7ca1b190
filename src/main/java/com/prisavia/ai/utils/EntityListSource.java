/*
 * Wraps a LocalRepository so callers work with model objects of type T instead of LocalHistoryBean
 * entities. An EntityConverter maps each entity to a model and back, and may add header and footer
 * models around a queried window. Window queries return LiveData that is rebuilt through the
 * converter each time the stored rows change. The three observe methods that return Completable
 * delete rows rather than read them.
 */
package com.prisavia.ai.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import repository.LocalRepository;
import entity.LocalHistoryBean;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * 实体列表数据源
 */
public class EntityListSource<T> {

    public final LocalRepository queryDao;
    public final EntityConverter<T> converter;

    public EntityListSource(LocalRepository queryDao, EntityConverter<T> converter) {
        this.queryDao = queryDao;
        this.converter = converter;
    }

    /**
     * Despite the name, this deletes every stored row through the repository.
     */
    public Completable observeAll(){
        return queryDao.deleteAll();
    }

    public Completable observeFrom(int dataType,long fromId){
        return queryDao.deleteFrom(dataType, fromId);
    }

    /**
     * Deletes only the given ids among the rows matching dataType and fromId.
     */
    public Completable observeByIds(int dataType,long fromId,List<Long> ids){
        return queryDao.deleteByIds(dataType, fromId, ids);
    }

    /**
     * The repository's LiveData is wrapped once, when the Single emits, and every later change to
     * the stored rows passes through buildList again.
     */
    public Single<LiveData<List<T>>> observeWindow(int dataType,long fromId,long count) {
        return queryDao.queryWindow(dataType, fromId, count)
                .map(liveData -> mergeWithExtras(dataType,fromId,count,liveData));
    }

    private LiveData<List<T>> mergeWithExtras(int dataType,long senderId,long count,LiveData<List<LocalHistoryBean>> source) {
        return Transformations.map(source, historyBeans -> buildList(dataType,senderId,count,historyBeans));
    }

    /**
     * Result order is header items, then converted rows in query order, then footer items. For
     * example, 3 rows, 1 header and 2 footers give [h, m1, m2, m3, f1, f2]. A null header or
     * footer adds nothing.
     */
    private List<T> buildList(int dataType,long senderId,long count,List<LocalHistoryBean> chatHistories){
        ArrayList<T> list = new ArrayList<>(chatHistories.size());
        for (LocalHistoryBean chatHistory : chatHistories) {
            list.add(converter.toModel(chatHistory));
        }

        List<T> header = converter.getHeaderItems(dataType,senderId,count);
        if(header != null) list.addAll(0, header);

        List<T> extras = converter.getFooterItems(dataType,senderId,count);
        if(extras != null) list.addAll(extras);

        return list;
    }

    public Completable save(T bean){
        return queryDao.insert(converter.toEntity(bean));
    }

    /**
     * Subclasses must supply both conversions; the header and footer hooks default to null, so no
     * items are added unless they are overridden.
     */
    public static abstract class EntityConverter<T> {

        /**
         * 将实体Entity转换为model
         */
        public abstract T toModel(LocalHistoryBean chatHistory);

        /**
         * 将model转换为Entity
         */
        public abstract LocalHistoryBean toEntity(T bean);

        public List<T> getFooterItems(int dataType,long senderId,long count){
            return null;
        }

        public List<T> getHeaderItems(int dataType,long senderId,long count){
            return null;
        }
    }
}
