/*
 * Holds the state of a template tool screen as LiveData around one selected ToolV2Bean. The input
 * list is mapped from that bean, and each input gets a per-key Boolean state that feeds the
 * allInputsReady mediator. setToolBean stores the bean and then loads the favorite flag, which
 * addFavorite and removeFavorite update after the server confirms. buildReferText makes a
 * clickable, colored label that opens the input panel, and buildPrompt turns the template and
 * input values into prompt text. Each Rx subscription is passed to addDisposable, and each
 * LiveData is set with setValue, so repository results must arrive on the main thread.
 */
package com.prisavia.ai.module.tool2.template;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.garnerix.pro.R;
import com.prisavia.ai.data.bean.TemplateBean;
import com.prisavia.ai.data.bean.ToolV2Bean;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.SourceLiveData;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import app.AppContext;
import app.AppSession;

import com.prisavia.ai.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import event.SingleLiveEvent;

import repository.ToolRepository;

import response.TemplateDetailResponse;

import app.text.StringResolver;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.SingleObserver;

@HiltViewModel
public class TemplateToolViewModel extends BaseViewModel {

    public final ToolRepository repository;
    public final MutableLiveData<ToolV2Bean> toolBean = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> referText = new MutableLiveData<>();
    public final SingleLiveEvent<?> shareEvent = new SingleLiveEvent<>();
    //是否显示输入表单
    public final MutableLiveData<Boolean> inputVisible = new MutableLiveData<>();
    /**
     * Keyed by Objects.hash of the input key widened to long, so inputs with equal keys share one
     * state object across remaps of the input list.
     */
    public final HashMap<Long, SourceLiveData<Boolean>> inputStateMap = new HashMap<>(5);
    //是否所有输入均完成
    public final MediatorLiveData<Boolean> allInputsReady = new MediatorLiveData<>();
    public final SingleLiveEvent<?> exportEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<?> openEvent = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> favorite = new MutableLiveData<>();

    public final LiveData<List<TemplateBean.InputsBean>> inputs;

    @Inject
    public TemplateToolViewModel(ToolRepository repository) {
        // Re-runs mapInputs each time toolBean changes while the result is observed, and emits
        // null when the bean has no template.
        inputs = Transformations.map(toolBean, this::mapInputs);
        this.repository = repository;
    }

    /**
     * Attaches a readiness state to each input; getInputState returns the cached object for a key
     * it has seen, so a state set earlier survives a new bean with the same keys.
     */
    private List<TemplateBean.InputsBean> mapInputs(ToolV2Bean toolBean) {
        final TemplateBean template = toolBean.getTemplate();
        if (template == null) {
            return null;
        }
        final List<TemplateBean.InputsBean> inputsBeanList = template.getInputs();
        if (inputsBeanList != null) {
            for (TemplateBean.InputsBean inputsBean : inputsBeanList) {
                inputsBean.setInputState(getInputState(inputsBean));
            }
        }
        return inputsBeanList;
    }

    /**
     * Ignores the value it is given and rescans every registered state instead. While the input
     * panel is visible the result is always true. Otherwise, for example, states {true, null} give
     * false, {true, true} give true, and an empty map gives true.
     */
    private void updateAllInputsReady(Boolean allDone) {

        if (!BooleanUtils.isTrue(inputVisible.getValue())) {
            for (SourceLiveData<Boolean> liveData : inputStateMap.values()) {
                if (!BooleanUtils.isTrue(liveData.getValue())) {
                    allInputsReady.setValue(false);
                    return;
                }
            }
            allInputsReady.setValue(true);
        } else {
            allInputsReady.setValue(true);
        }
    }

    public void closePage() {
        AppSession.getCurrentActivity().finishAfterTransition();
    }

    public LiveData<?> getOpenEvent() {
        return openEvent;
    }

    /**
     * A null favorite value counts as not favorite, so the first toggle before the detail loads
     * calls addFavorite.
     */
    public void toggleFavorite() {
        if (BooleanUtils.isTrue(favorite.getValue())) {
            removeFavorite();
        } else {
            addFavorite();
        }
    }

    /**
     * Does nothing until a tool is set, because the tracked event needs the tool id.
     */
    public void shareTemplate() {
        if (toolBean.getValue() != null) {
            shareEvent.call();
            EventReporter.trackEventWithParams(
                    StringResolver.resolve("", ""),
                    StringUtils.format(StringResolver.resolve("", ""), toolBean.getValue().getId())
            );
        }
    }

    public void copyTemplate() {
        openEvent.call();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void showInputPanel() {
        inputVisible.setValue(true);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public LiveData<List<TemplateBean.InputsBean>> getInputs() {
        return inputs;
    }

    /**
     * Registers a new state with the mediator only on its first request for a key; later calls
     * return the cached instance, so no source is added twice.
     */
    public SourceLiveData<Boolean> getInputState(TemplateBean.InputsBean inputBean) {
        final long uniqueKey = Objects.hash(inputBean.getKey());
        SourceLiveData<Boolean> state = inputStateMap.get(uniqueKey);
        if (state != null) {
            return state;
        }
        state = new SourceLiveData<>();
        allInputsReady.addSource(state, this::updateAllInputsReady);
        inputStateMap.put(uniqueKey, state);
        return state;
    }

    public LiveData<Boolean> getFavorite() {
        return favorite;
    }

    /**
     * favorite changes only in onSuccess; an error leaves it and the UI unchanged.
     */
    public void removeFavorite() {
        final ToolV2Bean tool = toolBean.getValue();
        if (tool == null) {
            return;
        }
        EventReporter.trackEventWithParams(
                StringResolver.resolve("", ""),
                StringUtils.format(StringResolver.resolve("", ""), tool.getId())
        );

        repository.removeFavorite(tool.getId()).subscribe(new SingleObserver<Object>() {

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(@NonNull Object o) {
                ToastUtils.showToastResource(R.string.tool_favorite_cancel, 0);
                favorite.setValue(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    /**
     * Stores the bean before loading because loadTemplateDetail reads toolBean.getValue(); in the
     * other order it would query the previous or a null tool.
     */
    public void setToolBean(ToolV2Bean toolBean) {
        this.toolBean.setValue(toolBean);
        loadTemplateDetail();
    }

    /**
     * Mirrors removeFavorite: no-op without a tool, and the flag turns true only after the server
     * succeeds.
     */
    public void addFavorite() {
        final ToolV2Bean tool = toolBean.getValue();
        if (tool == null) {
            return;
        }
        EventReporter.trackEventWithParams(
                StringResolver.resolve("", ""),
                StringUtils.format(StringResolver.resolve("", ""), tool.getId())
        );
        repository.addFavorite(tool.getId()).subscribe(new SingleObserver<Object>() {

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(@NonNull Object o) {
                ToastUtils.showToastResource(R.string.tool_favorite_success, 0);
                favorite.setValue(true);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    public LiveData<Boolean> getInputVisible() {
        return inputVisible;
    }

    public LiveData<Boolean> getAllInputsReady() {
        return allInputsReady;
    }

    public LiveData<?> getShareEvent() {
        return shareEvent;
    }

    public LiveData<CharSequence> getReferText() {
        return referText;
    }

    public SingleLiveEvent<?> getExportEventSource() {
        return exportEvent;
    }

    /**
     * Only the favorite flag is taken from the detail response; a failure is printed and favorite
     * keeps its old value.
     */
    public void loadTemplateDetail() {
        final ToolV2Bean tool = toolBean.getValue();
        if (tool == null) {
            return;
        }
        repository.getTemplateDetail(tool.getId()).subscribe(new SingleObserver<TemplateDetailResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(@NonNull TemplateDetailResponse detail) {
                favorite.setValue(detail.isFavorite());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public LiveData<ToolV2Bean> getToolBean() {
        return toolBean;
    }

    /**
     * Needs a tool with a template; otherwise referText is left unchanged.
     */
    public void buildReferText() {
        if (toolBean.getValue() == null) {
            return;
        }
        if (toolBean.getValue().getTemplate() == null) {
            return;
        }
        final Context context = AppContext.getContext();
        final String tag = toolBean.getValue().getTemplate().getName();
        final String wholeText = context.getString(R.string.template_refer_text, tag);
        final SpannableStringBuilder styledText = new SpannableStringBuilder(wholeText);
        final int color = Color.parseColor(StringResolver.resolve("", ""));
        final CharacterStyle highlightCS = CharacterStyle.wrap(new ForegroundColorSpan(color));
        // Uses the first occurrence of the name in the formatted text. With text "Refer to Poem"
        // and tag "Poem", start is 9 and both spans cover 9 to 13; INCLUSIVE_EXCLUSIVE extends a
        // span over text typed at its start but not at its end.
        final int start = wholeText.indexOf(tag);
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showInputPanel();
            }
        }, start, start + tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(highlightCS, start, start + tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        referText.setValue(styledText);
    }

    public void createTemplateFromText(String text) {
        // On success only exportEvent fires, and the response is not read.
        repository.createTemplate(text, 1).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(@NonNull Object o) {
                exportEvent.call();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The generic message covers any non-API error. An ApiException with code -110
                // maps to the violation message, and any other ApiException shows the server's own
                // message and returns before the generic toast.
                int messageResId = R.string.chat_failed_message;
                if (e instanceof ResponseHelper2.ApiException) {
                    final ResponseHelper2.ApiException apiException = (ResponseHelper2.ApiException) e;
                    if (apiException.getErrorCode() == -110) {
                        messageResId = R.string.inspiration_create_information_violation;
                    } else {
                        ToastUtils.showToast(apiException.getErrorMessage(), 0);
                        return;
                    }
                }
                ToastUtils.showToastResource(messageResId, 0);
            }
        });
    }

    /** The prompt: {@code ownText} when that panel is open, else the template with each input filled in. */
    public String buildPrompt(String ownText) {
        // Outside the panel, each non-empty key is replaced as a literal substring at every
        // occurrence, with a null value replaced by "". For example, content "Write about {t}"
        // with key "{t}" and value "cats" gives "Write about cats". Empty keys are skipped, inputs
        // are applied in list order, and null is returned when there is no template or content.
        if (BooleanUtils.isTrue(inputVisible.getValue())) {
            return ownText;
        }
        final ToolV2Bean tool = toolBean.getValue();
        final TemplateBean template = tool == null ? null : tool.getTemplate();
        if (template == null || template.getContent() == null) {
            return null;
        }
        String prompt = template.getContent();
        if (template.getInputs() != null) {
            for (TemplateBean.InputsBean input : template.getInputs()) {
                final String value = input.getValueLive().getValue();
                if (input.getKey() != null && !input.getKey().isEmpty()) {
                    prompt = prompt.replace(input.getKey(), value == null ? "" : value);
                }
            }
        }
        return prompt;
    }
}
