/*
 * Collects the Rx subscriptions a view model starts in one CompositeDisposable and disposes them
 * all when the view model is cleared; addTask, showError and handleError each just add to it.
 */
package com.prisavia.ai.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** A view model whose running work ends with it. */
public class BaseViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addTask(Disposable disposable) {
        addDisposable(disposable);
    }

    public void showError(Disposable disposable) {
        addDisposable(disposable);
    }

    public void handleError(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clear, unlike dispose, leaves the composite open, so work added afterwards is still
        // kept.
        disposables.clear();
    }
}
