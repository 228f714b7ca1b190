/*
 * Collects the values a user enters for a video template's inputs, substitutes them into the
 * template text and hands the result to the video configuration screen. Callers build the launch
 * intent with one of the factory methods, and onCreate reads those extras into
 * CreateTemplateViewModel. The view model publishes the selected video and its inputs, which the
 * adapter shows and edits. When the view model fires its generate event, buildTemplate checks
 * every input and fills templateContent, then openVideoConfig starts the configuration screen
 * through configLauncher. A successful result from that screen opens the user's videos and closes
 * this one.
 */
package com.prisavia.ai.module.video.create;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityCreateTemplateBinding;
import com.prisavia.ai.data.bean.TemplateBean;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.dialog.FillContentTipDialog;
import com.prisavia.ai.module.video.create.config.VideoConfigActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.utils.KeyBoardUtil;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

import entity.VideoInputs;

import statusbar.StatusBarUtils;

import app.text.StringResolver;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.Nullable;

@AndroidEntryPoint
public class CreateTemplateActivity extends Hilt_CreateTemplateActivity<ActivityCreateTemplateBinding> {

    /**
     * Intent extra keys; EXTRA_TEMPLATE_ID, EXTRA_FIRST_ID and EXTRA_SECOND_ID are also reused as
     * keys when forwarding data to VideoConfigActivity.
     */
    public static final String EXTRA_VIDEO_BEAN = StringResolver.resolve("", "");
    public static final String EXTRA_TEMPLATE_ID = StringResolver.resolve("", "");
    public static final String EXTRA_INPUT_VALUES = StringResolver.resolve("", "");
    public static final String EXTRA_FIRST_ID = StringResolver.resolve("", "");
    public static final String EXTRA_SECOND_ID = StringResolver.resolve("", "");

    public CreateTemplateViewModel viewModel;
    public TemplateInputAdapter adapter;

    public ActivityResultLauncher<Intent> configLauncher;

    /**
     * Template text with placeholders replaced; it is rebuilt from the selected video's template
     * on each buildTemplate run and read by openVideoConfig.
     */
    public String templateContent;

    /**
     * Value of the input flagged as primary; if several inputs are primary, the last one in list
     * order wins.
     */
    public String selectedInput;

    /**
     * Ids passed through from the launching intent to the configuration screen; they are 0 when
     * the intent did not carry them.
     */
    public long firstId;
    public long secondId;

    public static Intent createIntent(Context context, VideoListBean data) {
        Intent intent = new Intent(context, CreateTemplateActivity.class);
        intent.putExtra(EXTRA_VIDEO_BEAN, data);
        // Starting an activity from a non-activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createIntentFull(Context context, VideoListBean data, List<VideoInputs.InputValue> inputValues, long firstId, long secondId) {
        Intent intent = new Intent(context, CreateTemplateActivity.class);
        intent.putExtra(EXTRA_VIDEO_BEAN, data);
        // The list is stored as a Serializable extra, so the passed list object must implement
        // Serializable or the cast fails.
        intent.putExtra(EXTRA_INPUT_VALUES, (Serializable) inputValues);
        intent.putExtra(EXTRA_FIRST_ID, firstId);
        intent.putExtra(EXTRA_SECOND_ID, secondId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Only the template id is sent, so the activity has to load the video entry asynchronously
     * through loadTemplate.
     */
    public static Intent createIntentById(Context context, String templateBeanId) {
        Intent intent = new Intent(context, CreateTemplateActivity.class);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateBeanId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, VideoListBean data) {
        context.startActivity(createIntent(context, data));
    }


    @Override
    public boolean needsViewBinding() {
        return true;
    }

    @Override
    public void setupViewModel() {
        viewModel = getViewModelProvider().get(CreateTemplateViewModel.class);
        binding.setViewModel(viewModel);
    }

    public final void registerConfigLauncher() {
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why onCreate calls this; results arrive in onConfigResult.
        configLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onConfigResult);
    }

    public final void showFillContentTip(String id) {
        new FillContentTipDialog(this)
                .setTip(id)
                .show();
    }

    /**
     * Picks one of three starts: a video plus saved input values restores those values, a video
     * alone just selects it, and a template id loads the entry from the repository. viewModel must
     * already be assigned when this runs.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        VideoListBean videoListBean = intent.getParcelableExtra(EXTRA_VIDEO_BEAN);
        List<VideoInputs.InputValue> inputValues = (List<VideoInputs.InputValue>) intent.getSerializableExtra(EXTRA_INPUT_VALUES);
        if (videoListBean != null && inputValues != null) {
            viewModel.applyInputValues(videoListBean, inputValues);
        }
        if (videoListBean != null && inputValues == null) {
            viewModel.setSelectedVideo(videoListBean);
        }
        String stringExtra = intent.getStringExtra(EXTRA_TEMPLATE_ID);
        if (stringExtra != null) {
            viewModel.loadTemplate(stringExtra);
        }
        firstId = intent.getLongExtra(EXTRA_FIRST_ID, 0);
        secondId = intent.getLongExtra(EXTRA_SECOND_ID, 0);
    }

    public final void observeViewModel() {
        viewModel.getInputs().observe(this, this::updateInputs);
        viewModel.getLoading().observe(this, this::onLoadingChanged);
        viewModel.getGenerateEvent().observe(this, this::buildTemplate);
    }

    public final void applyTopMargin() {
        // The content layout's params must be MarginLayoutParams; a top margin equal to the status
        // bar height keeps the content below the bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.contentLayout.setLayoutParams(layoutParams);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupRecycler() {
        applyTopMargin();
        adapter = new TemplateInputAdapter(viewModel.getLoading(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnTouchListener(this::hideKeyboardOnTouch);
    }

    /**
     * Returning false leaves the touch unconsumed, so after the keyboard is hidden the list still
     * scrolls and its children still get the event.
     */
    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        KeyBoardUtil.hideKeyboard(this);
        return false;
    }

    private void updateInputs(List<TemplateBean.InputsBean> inputs) {
        adapter.setData(inputs);
    }

    /**
     * The Boolean itself is unused; the adapter is handed the loading LiveData again so it
     * refreshes its state.
     */
    private void onLoadingChanged(Boolean isLoading) {
        adapter.bindLoading(viewModel.getLoading());
    }

    /**
     * Stops at the first input that fails a check, so the configuration screen only opens when
     * every input passes. Example: a type 1 input with max count 5 and value 7 shows the limit
     * toast and returns, while a value of 3 replaces its key in the text.
     */
    private void buildTemplate(Object unused) {
        // Without inputs or a selected video there is nothing to fill, so the event is ignored.
        if (viewModel.getInputs().getValue() == null) {
            return;
        }

        if (viewModel.getSelectedVideo().getValue() == null) {
            return;
        }
        // Each run starts again from the raw template text, so a run that stopped early leaves no
        // partial replacements behind.
        templateContent = viewModel.getSelectedVideo().getValue().getTemplate().getContent();
        // Replace each input's placeholder in the template content with the entered value
        for (TemplateBean.InputsBean input : viewModel.getInputs().getValue()) {
            // Type 1 values are parsed as numbers and bounded by the input's max count, type 2
            // only needs a non-empty value, and type 3 may fall back to its title; inputs of any
            // other type leave their key unreplaced.
            switch (input.getType()) {
                case 1:
                    if (input.getValueLive().getValue() == null || TextUtils.isEmpty(input.getValueLive().getValue())) {
                        showFillContentTip(input.getId());
                        EventReporter.trackEvent(StringResolver.resolve("", ""));
                        return;
                    }
                    int count = Integer.parseInt(input.getValueLive().getValue());
                    if (count > input.getMaxCount()) {
                        ToastUtils.showToast(getString(R.string.template_num_limit_tip, input.getMaxCount()), Toast.LENGTH_SHORT);
                        EventReporter.trackEvent(StringResolver.resolve("", ""));
                        return;
                    }
                    if (input.isPrimary()) {
                        selectedInput = input.getValueLive().getValue();
                    }
                    // String.replace swaps every occurrence of the key, not just the first.
                    templateContent = templateContent.replace(input.getKey(), input.getValueLive().getValue());
                    break;
                case 2:
                    if (input.getValueLive().getValue() == null || TextUtils.isEmpty(input.getValueLive().getValue())) {
                        showFillContentTip(input.getId());
                        EventReporter.trackEvent(StringResolver.resolve("", ""));
                        return;
                    }
                    if (input.isPrimary()) {
                        selectedInput = input.getValueLive().getValue();
                    }
                    templateContent = templateContent.replace(input.getKey(), input.getValueLive().getValue());
                    break;
                case 3:
                    // Only the input titled as the custom option demands a value; other type 3
                    // inputs may stay empty.
                    if (input.getValueLive().getValue() == null && input.getTitle().equals(getString(R.string.template_custom_title))) {
                        showFillContentTip(input.getId());
                        return;
                    }
                    // Without a chosen value the option's title is used as its content
                    String customContent = input.getValueLive().getValue() == null ? input.getTitle() : input.getValueLive().getValue();
                    templateContent = templateContent.replace(input.getKey(), customContent);
                    break;
            }
        }
        openVideoConfig();

        VideoListBean videoListBean = viewModel.getSelectedVideo().getValue();
        if (videoListBean != null) {
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.toParams(StringResolver.resolve("", ""), videoListBean.getId()));
        }
    }

    /**
     * Forwards the filled text, video name, primary input value and the pass-through ids;
     * launching through configLauncher routes the result back to onConfigResult.
     */
    public final void openVideoConfig() {
        VideoListBean selectedVideo = viewModel.getSelectedVideo().getValue();
        if (selectedVideo == null) return;
        Intent intent = new Intent(this, VideoConfigActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), templateContent)
                .putExtra(StringResolver.resolve("", ""), selectedVideo.getName())
                .putExtra(StringResolver.resolve("", ""), selectedInput)
                .putExtra(StringResolver.resolve("", ""), 1)
                .putExtra(EXTRA_TEMPLATE_ID, selectedVideo.getId())
                .putExtra(EXTRA_FIRST_ID, firstId)
                .putExtra(EXTRA_SECOND_ID, secondId);
        configLauncher.launch(intent);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void onConfigResult(ActivityResult activityResult) {
        if (activityResult == null) {
            return;
        }
        // Any other result, such as the user backing out, leaves this screen open with the entered
        // values.
        if (activityResult.getResultCode() == RESULT_OK) {
            MyVideoActivity.start(this);
            // RESULT_OK is passed on so that a caller that started this screen for a result also
            // receives it.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first so the view model already holds a passed video before the
        // observers attach; the recycler is set up before observing because every observer
        // callback uses the adapter.
        readIntentExtras();
        setupRecycler();
        observeViewModel();
        registerConfigLauncher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        configLauncher.unregister();
    }
}
