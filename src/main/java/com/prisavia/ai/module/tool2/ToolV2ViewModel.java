/*
 * Holds the state of a grouped tool list: the groups fetched from the repository, the tools
 * currently shown, a loading flag, and one-shot refresh, error and finish events, with an
 * analytics report on most actions. fetchItems subscribes to the repository and, on success,
 * stores the groups and shows the first group's tools. showSelectedItem shows the second group's
 * tools and onLoadComplete switches back to the first. Neither does anything past its flag change
 * until items holds a list. loadIfEmpty fetches only while items is still null.
 */
package com.prisavia.ai.module.tool2;

import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import event.SingleLiveEvent;

import response.ToolListResponse;

import entity.ToolItem;
import entity.ToolGroup;

import repository.ToolRepository;

import app.text.StringResolver;

import androidx.annotation.NonNull;

@HiltViewModel
public class ToolV2ViewModel extends BaseViewModel {
    /**
     * Supplied by Hilt through the constructor and used only by fetchItems.
     */
    public final ToolRepository repository;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Stays null until a response with non-null data arrives, and the other methods read null as
     * "not loaded yet".
     */
    public final MutableLiveData<List<ToolGroup>> items = new MutableLiveData<>();

    /**
     * Filled from one group's getResults, or with an empty list when a response has no groups.
     */
    public final MutableLiveData<List<ToolItem>> results = new MutableLiveData<>();

    /**
     * Each event is fired with call() and carries no payload; observers react to the signal alone.
     */
    public final SingleLiveEvent<?> refreshEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<?> errorEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<?> finishEvent = new SingleLiveEvent<>();

    @Inject
    public ToolV2ViewModel(ToolRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<List<ToolItem>> getResults() {
        return results;
    }

    public MutableLiveData<Boolean> getLoading() {
        return isLoading;
    }

    /**
     * The flag is set to true before the null check, so it changes even when nothing is loaded.
     * With one group that group's tools are shown, and with two or more the second group's. With
     * an empty list, results is left alone but the event with source 1002 is still reported.
     */
    public void showSelectedItem() {
        isLoading.setValue(true);
        if (items.getValue() == null) {
            return;
        }
        if (items.getValue().size() == 1) {
            results.setValue(items.getValue().get(0).getResults());
        } else if (items.getValue().size() > 1) {
            results.setValue(items.getValue().get(1).getResults());
        }
        EventReporter.trackEventWithParams(StringResolver.resolve("",""), StringUtils.withSource(StringResolver.resolve("",""), 1002));
    }

    /**
     * The flag is cleared before the null check. Only with more than one group is the first group
     * restored, so with one or zero groups results keeps whatever showSelectedItem set.
     */
    public void onLoadComplete() {
        isLoading.setValue(false);
        if (items.getValue() == null) {
            return;
        }
        if (items.getValue().size() > 1) {
            results.setValue(items.getValue().get(0).getResults());
        }
        EventReporter.trackEventWithParams(StringResolver.resolve("",""), StringUtils.withSource(StringResolver.resolve("",""), 1001));
    }

    public void requestRefresh() {
        refreshEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("",""));
    }

    public SingleLiveEvent<?> getRefreshEvent() {
        return refreshEvent;
    }

    public void triggerError() {
        errorEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("",""));
    }

    public SingleLiveEvent<?> getErrorEvent() {
        return errorEvent;
    }

    public SingleLiveEvent<?> getFinishEvent() {
        return finishEvent;
    }

    public void triggerFinish() {
        finishEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("",""));
    }

    /**
     * A failed fetch or one with null data leaves items null, so a later call tries again. After a
     * successful fetch, calls do nothing.
     */
    public void loadIfEmpty() {
        if (items.getValue() == null) {
            fetchItems();
        }
    }

    public MutableLiveData<List<ToolGroup>> getItems() {
        return items;
    }

    /**
     * No schedulers are chosen here, and LiveData.setValue in onSuccess must run on the main
     * thread, so this relies on the Single from loadTools delivering there.
     */
    public void fetchItems() {
        repository.loadTools().subscribe(new SingleObserver<ToolListResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                showError(disposable);
            }

            @Override
            public void onSuccess(@NonNull ToolListResponse data) {
                // A null data list is ignored, leaving items, results and the flag unchanged.
                if (data.getData() == null) {
                    return;
                }
                // Groups are replaced only when none are held or the count differs. Holding 3
                // groups and receiving 3 new ones changes nothing, even if their contents differ.
                if (items.getValue() == null || items.getValue().size() != data.getData().size()) {
                    items.setValue(data.getData());
                    if (data.getData() == null) {
                        return;
                    }
                    // One group sets the flag to true and shows its tools. Otherwise the flag is
                    // cleared and the first group's tools are shown, or an empty list when there
                    // are zero groups.
                    if (data.getData().size() == 1) {
                        isLoading.setValue(true);
                        results.setValue(data.getData().get(0).getResults());
                    } else {
                        isLoading.setValue(false);
                        // no group: no tools to show
                        results.setValue(data.getData().isEmpty()
                                ? Collections.emptyList() : data.getData().get(0).getResults());
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

                // The error is only printed, so items keeps its old value and observers receive no
                // signal.
                throwable.printStackTrace();
            }
        });
    }
}
