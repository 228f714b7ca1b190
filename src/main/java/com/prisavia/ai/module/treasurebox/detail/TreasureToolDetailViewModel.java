/*
 * Holds a treasure-box tool's screen state and runs its generation. confirm raises submitEvent,
 * the screen checks the inputs and calls submit, and the answer streams in piece by piece. Each
 * piece is appended to result and also emitted alone on inputEvent. loadingEvent is true from
 * submit until completion, failure or release. While it is true a new submit is refused, so only
 * one generation runs at a time.
 */
package com.prisavia.ai.module.treasurebox.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.base.BaseViewModel;
import com.prisavia.ai.data.bean.TreasureToolBean;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.ToastUtils;

import javax.inject.Inject;

import app.chat.repository.TreasureRepository;
import dagger.hilt.android.lifecycle.HiltViewModel;
import event.SingleLiveEvent;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A treasure-box tool: the user picks how many characters and describes what to write; the answer streams in.
 * Limits 1000/1001 open membership; any other server error is shown as a toast.
 */
@HiltViewModel
public class TreasureToolDetailViewModel extends BaseViewModel {

    public final TreasureRepository repository;
    public final MutableLiveData<TreasureToolBean> tool = new MutableLiveData<>();
    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<String> result = new MutableLiveData<>();
    public final SingleLiveEvent<Object> closeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> pickNumEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> submitEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> memberEvent = new SingleLiveEvent<>();
    /**
     * Starts as false rather than null, so the loading check in submit is well defined before the
     * first run.
     */
    public final MutableLiveData<Boolean> loadingEvent = new MutableLiveData<>(false);
    public final SingleLiveEvent<String> inputEvent = new SingleLiveEvent<>();
    /**
     * This is the current stream's subscription, kept so release can cancel it.
     */
    public Disposable generation;

    @Inject
    public TreasureToolDetailViewModel(TreasureRepository repository) {
        this.repository = repository;
    }

    public void setTool(TreasureToolBean bean) {
        tool.setValue(bean);
    }

    public LiveData<TreasureToolBean> getTool() {
        return tool;
    }

    public MutableLiveData<String> getDescription() {
        return description;
    }

    public LiveData<String> getResult() {
        return result;
    }

    public LiveData<Object> getCloseEvent() {
        return closeEvent;
    }

    public LiveData<Object> getPickNumEvent() {
        return pickNumEvent;
    }

    public LiveData<Object> getSubmitEvent() {
        return submitEvent;
    }

    public LiveData<Object> getMemberEvent() {
        return memberEvent;
    }

    public LiveData<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public LiveData<String> getInputEvent() {
        return inputEvent;
    }

    public void close() {
        closeEvent.call();
    }

    public void pickNum() {
        pickNumEvent.call();
    }

    /** Submitting (button or the keyboard's send): the screen checks the inputs, then calls {@link #submit}. */
    public void confirm() {
        submitEvent.call();
    }

    /** Writes at most {@code limit} characters about {@code desc} with tool {@code toolId}. */
    public void submit(long toolId, int limit, String desc) {
        // A second submit during a run only shows a toast. It starts no parallel stream.
        if (Boolean.TRUE.equals(loadingEvent.getValue())) {
            ToastUtils.showToastResource(R.string.treasure_tool_detail_generating_loading_toast, 0);
            return;
        }
        // Disposes the previous subscription, then clears result, so the new answer does not
        // append to the old one.
        release();
        result.setValue("");
        loadingEvent.setValue(true);
        // Pieces accumulate in order. For example, "Hel" then "lo" give result "", "Hel", "Hello",
        // while inputEvent carries "Hel" then "lo". The tool id is narrowed to int.
        generation = repository.queryTreasures((int) toolId, limit, desc).subscribe(piece -> {
            String text = result.getValue();
            result.setValue((text == null ? "" : text) + piece);
            inputEvent.setValue(piece);
        }, this::onFailed, () -> loadingEvent.setValue(false));
        addDisposable(generation);
    }

    private void onFailed(Throwable error) {
        loadingEvent.setValue(false);
        if (error instanceof ResponseHelper2.ApiException) {
            int code = ((ResponseHelper2.ApiException) error).getErrorCode();
            // Codes 1000 and 1001 only raise memberEvent, with no toast. Any other API error shows
            // the server's message, and non-API errors show a generic failure string.
            if (code == 1000 || code == 1001) {
                memberEvent.call();
                return;
            }
            ToastUtils.showToast(((ResponseHelper2.ApiException) error).getErrorMessage(), 0);
            return;
        }
        ToastUtils.showToastResource(R.string.chat_failed_message, 0);
    }

    /** Stops a running generation. */
    public void release() {
        // Disposing does not call the completion callback, so loading is reset here explicitly. It
        // is also reset when nothing was running.
        if (generation != null && !generation.isDisposed()) {
            generation.dispose();
        }
        loadingEvent.setValue(false);
    }
}
