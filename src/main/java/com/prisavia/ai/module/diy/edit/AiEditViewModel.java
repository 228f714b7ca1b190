/*
 * Holds the form state of the first editing step and turns screen clicks into events that the
 * screen acts on. init reads the incoming character into a working bean, seeds the text, avatar
 * and voice fields from it and loads the voice list, keeping the incoming object as original for
 * hasChanges. The screen writes name, description and opening through the MutableLiveData getters,
 * selectStyle sets voiceId, and the avatar arrives through onCropped or onEditResult. onNextClick
 * validates the form, checks membership and may ask for a confirmation; goToSecondStep then writes
 * the fields into the working bean and signals the second step.
 */
package com.prisavia.ai.module.diy.edit;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.base.BaseViewModel;
import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import app.chat.repository.MemberRepository;
import dagger.hilt.android.lifecycle.HiltViewModel;
import event.SingleLiveEvent;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import model.AvatarResult;
import model.VoiceItem;
import repository.DataRepository;

/**
 * The first step of making or editing a DIY character: name, description, opening line, avatar (a gallery picture
 * cropped and uploaded, or one drawn by AI) and voice. "Next" needs all of them and membership; an edit of a
 * character that passed review is confirmed first (it is reviewed again). Leaving with changes asks first.
 */
@HiltViewModel
public class AiEditViewModel extends BaseViewModel {

    private final DataRepository repository;
    private final MemberRepository memberRepository;

    /**
     * Whether an existing character is being edited rather than a new one made; set by init.
     */
    private final MutableLiveData<Boolean> flag = new MutableLiveData<>(false);
    private final MutableLiveData<AiDiyBean> bean = new MutableLiveData<>();
    private final MutableLiveData<String> name = new MutableLiveData<>("");
    private final MutableLiveData<String> desc = new MutableLiveData<>("");
    private final MutableLiveData<String> opening = new MutableLiveData<>("");
    private final MutableLiveData<String> avatar = new MutableLiveData<>();
    private final MutableLiveData<List<VoiceItem>> styles = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> analysisLoading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> submitLoading = new MutableLiveData<>(false);
    private final SingleLiveEvent<Object> finishEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> chooseMethodEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> memberEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Uri> cropEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> confirmEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> editConfirmEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> avatarTipsEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> secondStepEvent = new SingleLiveEvent<>();

    /**
     * The character as it came in, which this class only reads after init; it is the reference for
     * hasChanges and for the passed-review check in onNextClick.
     */
    private AiDiyBean original;
    /**
     * Id of the chosen voice; findMissing treats 0 as no voice chosen.
     */
    private int voiceId;

    @Inject
    public AiEditViewModel(DataRepository repository, MemberRepository memberRepository) {
        this.repository = repository;
        this.memberRepository = memberRepository;
    }

    /** Starts editing {@code source} (a new character when null); {@code edit} = an existing one. */
    public void init(boolean edit, AiDiyBean source) {
        original = source != null ? source : new AiDiyBean();
        // The form is filled from the copy, and original is kept for the comparisons in
        // hasChanges.
        AiDiyBean working = original.copy();
        flag.setValue(edit);
        bean.setValue(working);
        // Null fields become empty strings, and hasChanges applies nonNull to the original's
        // values too, so an untouched null field compares as unchanged.
        name.setValue(nonNull(working.getName()));
        desc.setValue(nonNull(working.getDesc()));
        opening.setValue(nonNull(working.getOpening()));
        avatar.setValue(working.getAvatar());
        voiceId = working.getVoiceId();
        // The review overlay shows only when an existing character is being edited and is
        // currently under review.
        loadingState.setValue(edit && working.getType() == AiDiyBean.TYPE_REVIEWING);
        loadVoices();
    }

    private void loadVoices() {
        repository.fetchVoices().subscribe(new SingleObserver<List<VoiceItem>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@NonNull List<VoiceItem> voices) {
                // Each voice whose id equals voiceId is marked selected; with voiceId 0, as for a
                // new character, no real voice matches and none are marked.
                for (VoiceItem voice : voices) {
                    voice.setSelected(voice.getId() == voiceId);
                }
                // A new list object is posted, so observers receive a fresh value.
                styles.setValue(new ArrayList<>(voices));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure styles stays unset and the user sees no message.
                e.printStackTrace();
            }
        });
    }

    public void selectStyle(VoiceItem style) {
        // Only the id is stored; findMissing, hasChanges and goToSecondStep all read it from here.
        voiceId = style.getId();
    }

    public int getVoiceId() {
        return voiceId;
    }

    // clicks of the screen

    public void onBackClick() {
        if (hasChanges()) {
            confirmEvent.call();
        } else {
            finishEvent.call();
        }
    }

    public void onAvatarClick() {
        chooseMethodEvent.call();
    }

    public void onAvatarTipsClick() {
        avatarTipsEvent.call();
    }

    /** "Next": every field is needed, then membership; a passed character's edit is confirmed first. */
    public void onNextClick() {
        // The checks run in order and stop at the first one that fails: a missing field, then
        // membership, then the confirmation for a passed character.
        int missing = findMissing();
        if (missing != 0) {
            ToastUtils.showToastResource(missing, ToastUtils.LENGTH_SHORT);
            return;
        }
        if (!memberRepository.isVip()) {
            memberEvent.call();
            return;
        }
        // Only a changed edit of a character that passed review needs confirming, because saving
        // sends it back for review; a new character or an unchanged edit goes straight on, and
        // onEditConfirmed completes the path once the user agrees.
        if (isTrue(flag.getValue()) && original.getType() == AiDiyBean.TYPE_PASSED && hasChanges()) {
            editConfirmEvent.call();
            return;
        }
        goToSecondStep();
    }

    /** The message of the first field still missing, 0 when all are there. */
    @StringRes
    public int findMissing() {
        // Text fields count as missing when null, empty or whitespace only, so "  " fails here,
        // while the avatar counts as missing only when null or empty.
        if (isBlank(name.getValue())) {
            return R.string.ai_edit_name_empty;
        }
        if (isBlank(desc.getValue())) {
            return R.string.ai_edit_desc_empty;
        }
        if (isBlank(opening.getValue())) {
            return R.string.ai_edit_opening_empty;
        }
        if (TextUtils.isEmpty(avatar.getValue())) {
            return R.string.ai_edit_avatar_empty;
        }
        if (voiceId == 0) {
            return R.string.ai_edit_voice_empty;
        }
        return 0;
    }

    /** The user confirmed editing a character that passed review. */
    public void onEditConfirmed() {
        goToSecondStep();
    }

    /** The user chose to leave without saving. */
    public void confirmExit() {
        finishEvent.call();
    }

    private void goToSecondStep() {
        // bean is set by init, so init must run first; findMissing has already rejected null or
        // blank text on the way here, so each trim gets non-blank text.
        AiDiyBean working = bean.getValue();
        working.setName(name.getValue().trim());
        working.setDesc(desc.getValue().trim());
        working.setOpening(opening.getValue().trim());
        working.setAvatar(avatar.getValue());
        working.setVoiceId(voiceId);
        // Setting the same object again makes observers see the written fields.
        bean.setValue(working);
        secondStepEvent.call();
    }

    /** Whether a field differs from the character as it came. */
    public boolean hasChanges() {
        // Compares the original's values, with null read as an empty string, against the live
        // form; for example an original name of null and an untouched name field of "" are equal,
        // and so is a name typed and then deleted back to "".
        return !Objects.equals(nonNull(original.getName()), name.getValue())
                || !Objects.equals(nonNull(original.getDesc()), desc.getValue())
                || !Objects.equals(nonNull(original.getOpening()), opening.getValue())
                || !Objects.equals(original.getAvatar(), avatar.getValue())
                || original.getVoiceId() != voiceId;
    }

    // avatar

    /** A gallery picture was picked: crop it. */
    public void onImagePicked(Uri uri) {
        cropEvent.setValue(uri);
    }

    /** The cropped picture: upload it; the server checks it and keeps it as the avatar. */
    public void onCropped(Uri uri) {
        // analysisLoading is raised on subscribe and lowered on either outcome.
        repository.uploadAvatar(uri).subscribe(new SingleObserver<AvatarResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
                analysisLoading.setValue(true);
            }

            @Override
            public void onSuccess(@NonNull AvatarResult result) {
                analysisLoading.setValue(false);
                onEditResult(result.getUrl(), result.getId());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                analysisLoading.setValue(false);
                // Server errors show the server's own message; any other failure shows a generic
                // avatar-failed text.
                if (e instanceof ResponseHelper2.ApiException) {
                    ToastUtils.showToast(((ResponseHelper2.ApiException) e).getErrorMessage(), ToastUtils.LENGTH_SHORT);
                } else {
                    e.printStackTrace();
                    ToastUtils.showToastResource(R.string.ai_edit_avatar_failed, ToastUtils.LENGTH_SHORT);
                }
            }
        });
    }

    /** An avatar from the AI avatar screen or the upload: its address and the id the server keeps it under. */
    public void onEditResult(String url, String id) {
        // An empty url keeps both the current avatar and its id unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        avatar.setValue(url);
        AiDiyBean working = bean.getValue();
        if (working != null) {
            // The id goes straight into the working bean, while the url goes through the avatar
            // field, which goToSecondStep later copies into the bean.
            working.setAvatarId(id);
        }
    }

    private static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    // state for the screen

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public LiveData<AiDiyBean> getBean() {
        return bean;
    }

    /**
     * Returned as MutableLiveData so the screen can write typed text back into it; getDesc and
     * getOpening work the same way.
     */
    public MutableLiveData<String> getName() {
        return name;
    }

    public MutableLiveData<String> getDesc() {
        return desc;
    }

    public MutableLiveData<String> getOpening() {
        return opening;
    }

    public LiveData<String> getAvatar() {
        return avatar;
    }

    public LiveData<List<VoiceItem>> getStylesLiveData() {
        return styles;
    }

    /** Whether the character is under review (the review overlay shows). */
    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<Boolean> getAnalysisLoading() {
        return analysisLoading;
    }

    public LiveData<Boolean> getSubmitLoading() {
        return submitLoading;
    }

    public LiveData<Object> getFinishEvent() {
        return finishEvent;
    }

    public LiveData<Object> getChooseMethodEvent() {
        return chooseMethodEvent;
    }

    public LiveData<Object> getMemberEvent() {
        return memberEvent;
    }

    public LiveData<Uri> getCropEvent() {
        return cropEvent;
    }

    public LiveData<Object> getConfirmEvent() {
        return confirmEvent;
    }

    public LiveData<Object> getEditConfirmEvent() {
        return editConfirmEvent;
    }

    public LiveData<Object> getAvatarTipsEvent() {
        return avatarTipsEvent;
    }

    public LiveData<Object> getSecondStepEvent() {
        return secondStepEvent;
    }
}
