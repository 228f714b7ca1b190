/*
 * Loads tool groups and tool items from ToolRepository into LiveData that a view can observe, and
 * starts the first load as soon as the ViewModel is built. Each public loader subscribes to a
 * repository Single and writes its result on success. Failures are only printed, so the previous
 * values stay in place. searchTools and loadItemsByCategory replace only the item list, and
 * searchTools also clears the groups, so the last request to finish decides what is shown.
 */
package com.prisavia.ai.module.tool;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.bean.ToolsItemsListBean;
import com.prisavia.ai.data.bean.ToolsListBean;
import com.prisavia.ai.utils.BooleanUtils;

import java.util.List;

import com.prisavia.ai.base.BaseViewModel;

import event.SingleLiveEvent;

import repository.ToolRepository;

import response.ToolListResult;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.SingleObserver;

@HiltViewModel
public class ToolCollectionViewMode extends BaseViewModel {

    public final ToolRepository toolRepository;
    /**
     * Group list; searchTools sets it to null so search results are shown without groups.
     */
    public final MutableLiveData<List<ToolsListBean>> toolGroups = new MutableLiveData<>();
    public final MutableLiveData<List<ToolsItemsListBean>> toolItems = new MutableLiveData<>();
    /**
     * Starts at false; only toggleLoading changes it.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final SingleLiveEvent<?> messageEvent = new SingleLiveEvent<>();

    @Inject
    public ToolCollectionViewMode(ToolRepository toolRepository) {
        this.toolRepository = toolRepository;
        // Loading from the constructor starts the first request when Hilt creates the ViewModel,
        // before any view observes it; LiveData keeps the latest value for observers that attach
        // later.
        loadTools();
    }

    public void loadTools() {
        toolRepository.getToolGroups(0L).subscribe(new SingleObserver<ToolListResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Every loader here hands its subscription to the base class's handleError in the
                // same way.
                handleError(disposable);
            }

            @Override
            public void onSuccess(@NonNull ToolListResult result) {
                // The first group starts out selected
                if (result.getGroups() != null && !result.getGroups().isEmpty()) {
                    // Marks the first group before publishing, so observers receive the list with
                    // the selection already set; a null or empty list is published unchanged.
                    result.getGroups().get(0).setSelected(true);
                }
                toolGroups.setValue(result.getGroups());
                // Groups are set before items, so an observer of both sees the new groups first.
                toolItems.setValue(result.getItems());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Errors are only printed; both LiveData fields keep whatever they held before.
                throwable.printStackTrace();
            }
        });
    }

    public void searchTools(String keyword) {
        toolRepository.searchTools(keyword).subscribe(new SingleObserver<List<ToolsItemsListBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                handleError(disposable);
            }

            @Override
            public void onSuccess(@NonNull List<ToolsItemsListBean> toolsItemsListBeans) {
                // Clearing the groups before setting the items shows search results with no group
                // list; calling loadTools brings the groups back.
                toolGroups.setValue(null);
                toolItems.setValue(toolsItemsListBeans);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void loadItemsByCategory(int category) {
        toolRepository.getToolsByCategory(category).subscribe(new SingleObserver<List<ToolsItemsListBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                handleError(disposable);
            }

            @Override
            public void onSuccess(@NonNull List<ToolsItemsListBean> toolsItemsListBeans) {
                // Only the items change here, so the current groups and their selected flag stay
                // as they are.
                toolItems.setValue(toolsItemsListBeans);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public LiveData<?> getMessageEvent() {
        return messageEvent;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void toggleLoading() {
        // Flips the flag as read through BooleanUtils.isTrue; because loading starts at false, the
        // first call sets it to true.
        loading.setValue(!BooleanUtils.isTrue(loading.getValue()));
    }

    public void dismissMessage() {
        // Fires the one-shot event that getMessageEvent exposes.
        messageEvent.call();
    }

    public MutableLiveData<List<ToolsItemsListBean>> getToolItems() {
        return toolItems;
    }

    public MutableLiveData<List<ToolsListBean>> getToolGroups() {
        return toolGroups;
    }
}
