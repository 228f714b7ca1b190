/*
 * Holds the three text sections of the second editing step and saves them together with the
 * character passed on from the first step. initData seeds the sections from that bean, and the
 * screen edits them through the MutableLiveData getters. A clear button first raises a confirm
 * event; the screen then calls the matching setXEnabled(false), which raises a clear event for the
 * screen to act on. save copies the sections into the bean and sends it to the repository; on
 * success it takes the server's copy, posts EventBus updates, and either shows the review overlay
 * or ends the flow.
 */
package com.prisavia.ai.module.diy.edit.second;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.base.BaseViewModel;
import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import event.SingleLiveEvent;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import model.ChangeChatRoleEvent;
import model.RefreshChatRoleListEvent;
import repository.DataRepository;

/**
 * The second step of a DIY character: its character setting (typed, or the JSON of chat samples imported from a
 * copied conversation), its memory and its prompt, each of which can be cleared after a confirmation; then saving
 * the whole character for review. A saved character tells the chat tab (EventBus) and, while it is reviewed, the
 * review overlay shows. The server answers 1009 for non-members (membership screen).
 */
@HiltViewModel
public class AiEditSecondStepViewModel extends BaseViewModel {

    private final DataRepository repository;

    private final MutableLiveData<String> character = new MutableLiveData<>("");
    private final MutableLiveData<String> memory = new MutableLiveData<>("");
    private final MutableLiveData<String> prompt = new MutableLiveData<>("");
    /**
     * These flags are built from the text fields declared above, which field initialisation in
     * declaration order has already created.
     */
    private final MediatorLiveData<Boolean> characterEnabled = enabledBy(character);
    private final MediatorLiveData<Boolean> memoryEnabled = enabledBy(memory);
    private final MediatorLiveData<Boolean> promptEnabled = enabledBy(prompt);
    private final MutableLiveData<Boolean> loadingEvent = new MutableLiveData<>(false);
    /**
     * Set to true only after a save whose result is under review; nothing here sets it back to
     * false.
     */
    private final MutableLiveData<Boolean> fragmentEvent = new MutableLiveData<>(false);
    private final SingleLiveEvent<Object> exitEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> copyEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> confirmCharacterEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> confirmMemoryEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> confirmPromptEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> clearCharacterEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> clearMemoryEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> clearPromptEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> characterInputEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> memoryInputEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> membershipEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> saveFinishedEvent = new SingleLiveEvent<>();

    private AiDiyBean bean;
    private boolean editMode;

    @Inject
    public AiEditSecondStepViewModel(DataRepository repository) {
        this.repository = repository;
    }

    /** A section's clear button is enabled once it holds text, until the section is cleared. */
    private static MediatorLiveData<Boolean> enabledBy(LiveData<String> text) {
        MediatorLiveData<Boolean> enabled = new MediatorLiveData<>();
        enabled.setValue(false);
        // Only non-empty text turns the flag on; emptying the text leaves it true, so only
        // setXEnabled(false) turns it off again.
        enabled.addSource(text, value -> {
            if (value != null && !value.isEmpty()) {
                enabled.setValue(true);
            }
        });
        return enabled;
    }

    /** The character from the first step ({@code editMode} = an existing one). */
    public void initData(AiDiyBean source, boolean editMode) {
        this.bean = source != null ? source : new AiDiyBean();
        this.editMode = editMode;
        // Null sections become empty strings, so the text is never null and the enabled flag of an
        // empty section stays false.
        character.setValue(nonNull(bean.getCharacter()));
        memory.setValue(nonNull(bean.getMemory()));
        prompt.setValue(nonNull(bean.getPrompt()));
    }

    // clicks of the screen

    public void onBackClick() {
        exitEvent.call();
    }

    public void onImportClick() {
        copyEvent.call();
    }

    public void onCharacterClick() {
        characterInputEvent.call();
    }

    public void onMemoryClick() {
        memoryInputEvent.call();
    }

    public void onClearCharacterClick() {
        confirmCharacterEvent.call();
    }

    public void onClearMemoryClick() {
        confirmMemoryEvent.call();
    }

    public void onClearPromptClick() {
        confirmPromptEvent.call();
    }

    /** Saves the character for review. */
    public void save() {
        // The sections are copied into the bean before sending, so it carries the latest edits;
        // bean has to have been set by initData.
        bean.setCharacter(character.getValue());
        bean.setMemory(memory.getValue());
        bean.setPrompt(prompt.getValue());
        repository.save(bean).subscribe(new SingleObserver<AiDiyBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
                // Loading shows from subscription until either outcome clears it.
                loadingEvent.setValue(true);
            }

            @Override
            public void onSuccess(@NonNull AiDiyBean saved) {
                loadingEvent.setValue(false);
                // The server's copy replaces the local bean, so getBean returns the saved version
                // with its role id.
                bean = saved;
                // Only the edit of an existing character tells the chat to update the open role's
                // name, avatar and description, while every save refreshes the role list.
                if (editMode) {
                    EventBus.getDefault().post(new ChangeChatRoleEvent(saved.getRoleId(), saved.getName(),
                            saved.getAvatar(), saved.getDesc()));
                }
                EventBus.getDefault().post(new RefreshChatRoleListEvent(saved.getRoleId()));
                // A character under review shows the review overlay; any other type ends the flow.
                if (saved.getType() == AiDiyBean.TYPE_REVIEWING) {
                    fragmentEvent.setValue(true);
                } else {
                    saveFinishedEvent.call();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingEvent.setValue(false);
                if (e instanceof ResponseHelper2.ApiException) {
                    ResponseHelper2.ApiException apiException = (ResponseHelper2.ApiException) e;
                    // Code 1009 sends the user to the membership screen and other server errors
                    // show their message; errors that are not ApiException show nothing.
                    if (apiException.getErrorCode() == 1009) {
                        membershipEvent.call();
                    } else {
                        ToastUtils.showToast(apiException.getErrorMessage(), ToastUtils.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    public AiDiyBean getBean() {
        return bean;
    }

    // the sections: the character's text (also set as the imported samples' JSON), memory, prompt

    public MutableLiveData<String> getCharacterInput() {
        return character;
    }

    /**
     * Returns the same LiveData as getCharacterInput, so both views share one value.
     */
    public MutableLiveData<String> getCharacterText() {
        return character;
    }

    public MutableLiveData<String> getMemoryText() {
        return memory;
    }

    public MutableLiveData<String> getPromptText() {
        return prompt;
    }

    /**
     * Disabling a section also raises its clear event for the screen, while enabling only sets the
     * flag; memory and prompt below work the same way.
     */
    public void setCharacterEnabled(boolean enabled) {
        characterEnabled.setValue(enabled);
        if (!enabled) {
            clearCharacterEvent.call();
        }
    }

    public void setMemoryEnabled(boolean enabled) {
        memoryEnabled.setValue(enabled);
        if (!enabled) {
            clearMemoryEvent.call();
        }
    }

    public void setPromptEnabled(boolean enabled) {
        promptEnabled.setValue(enabled);
        if (!enabled) {
            clearPromptEvent.call();
        }
    }

    public LiveData<Boolean> getCharacterEnabled() {
        return characterEnabled;
    }

    public LiveData<Boolean> getMemoryEnabled() {
        return memoryEnabled;
    }

    public LiveData<Boolean> getPromptEnabled() {
        return promptEnabled;
    }

    // events for the screen

    public LiveData<Object> getExitEvent() {
        return exitEvent;
    }

    public LiveData<Object> getCopyEvent() {
        return copyEvent;
    }

    public LiveData<Object> getConfirmCharacterEvent() {
        return confirmCharacterEvent;
    }

    public LiveData<Object> getConfirmMemoryEvent() {
        return confirmMemoryEvent;
    }

    public LiveData<Object> getConfirmPromptEvent() {
        return confirmPromptEvent;
    }

    public LiveData<Object> getClearCharacterEvent() {
        return clearCharacterEvent;
    }

    public LiveData<Object> getClearMemoryEvent() {
        return clearMemoryEvent;
    }

    public LiveData<Object> getClearPromptEvent() {
        return clearPromptEvent;
    }

    public LiveData<Object> getCharacterInputEvent() {
        return characterInputEvent;
    }

    public LiveData<Object> getMemoryInputEvent() {
        return memoryInputEvent;
    }

    public LiveData<Object> getMembershipEvent() {
        return membershipEvent;
    }

    public LiveData<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public LiveData<Boolean> getFragmentEvent() {
        return fragmentEvent;
    }

    public LiveData<Object> getSaveFinishedEvent() {
        return saveFinishedEvent;
    }
}
