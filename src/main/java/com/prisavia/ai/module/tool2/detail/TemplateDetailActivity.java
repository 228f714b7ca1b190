/*
 * Shows one template's generated text. start packs the template id, type, prompt, title,
 * description and a source code into the launching intent, and onCreate sets up views, reads those
 * extras and then observes the view model. With source 2 the prompt is shown directly as the
 * result and input is hidden. Any other source asks the view model to generate, shows input, and
 * highlights a saved history entry if one exists for the id. Later signals regenerate with the
 * same inputs, scroll to new text, or open the membership page when a limit is hit.
 */
package com.prisavia.ai.module.tool2.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;

import com.garnerix.pro.databinding.ActivityTemplateDetailBinding;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.utils.EventReporter;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.Nullable;

import repository.HistoryStore;

import javax.inject.Inject;

import app.text.StringResolver;

import statusbar.StatusBarUtils;

@AndroidEntryPoint
public class TemplateDetailActivity extends Hilt_TemplateDetailActivity<ActivityTemplateDetailBinding> {

    /**
     * start and readIntentExtras must use these same constants, since they are the only link
     * between the caller's values and this screen.
     */
    public static final String EXTRA_TEMPLATE_ID = StringResolver.resolve("","");
    public static final String EXTRA_TYPE = StringResolver.resolve("","");
    public static final String EXTRA_PROMPT = StringResolver.resolve("","");
    public static final String EXTRA_TITLE = StringResolver.resolve("","");

    public static final String EXTRA_DESCRIPTION = StringResolver.resolve("","");
    public static final String EXTRA_SOURCE = StringResolver.resolve("","");
    @Inject
    public HistoryStore historyStore;

    /**
     * Saved by readIntentExtras so that onRefreshResult can regenerate with the same inputs.
     */
    public int templateId;
    public int type;
    public String prompt;
    public TemplateDetailViewModel viewModel;

    public static void start(Context context, int templateId, int type, String prompt,String title,String description,int source) {
        Intent intent = new Intent(context, TemplateDetailActivity.class);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_PROMPT, prompt);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DESCRIPTION,description);
        intent.putExtra(EXTRA_SOURCE,source);
        context.startActivity(intent);
    }

    @Override
    public void initViewModel() {
        // setViewModel gives the layout's data-binding expressions access to the view model.
        viewModel = getViewModelProvider().get(TemplateDetailViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean shouldShowBack() {
        return true;
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // A missing id or type becomes -1 and is passed on without a check.
        templateId = intent.getIntExtra(EXTRA_TEMPLATE_ID, -1);
        type = intent.getIntExtra(EXTRA_TYPE, -1);
        prompt = intent.getStringExtra(EXTRA_PROMPT);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);
       // Only source 2 takes the display-only branch. A missing source reads as -1 and goes to the
       // generate branch.
       if(intent.getIntExtra(EXTRA_SOURCE,-1) == 2){
           binding.titleView.setText(title);
           binding.descriptionView.setText(description);
           viewModel.getResultText().setValue(prompt);
           binding.setInputVisible(false);
       }else{
           viewModel.generate(templateId, type, prompt);
           binding.titleView.setText(title);
           binding.descriptionView.setText(description);
           viewModel.setSessionId(title);
           viewModel.setTemplateId(description);
           binding.setInputVisible(true);
           // The store is queried twice, and the second result is passed on only when the first
           // lookup was non-null.
           if(historyStore.getById(templateId) != null){
               viewModel.showHighlight(historyStore.getById(templateId));
           }
       }
        EventReporter.trackEvent(StringResolver.resolve("",""));
    }

    public final void observeViewModel() {
        // The stop trigger regenerates using the saved extras, not new input.
        viewModel.getStopTrigger().observe(this, this::onRefreshResult);
        // LiveData delivers its current value to a newly active observer, so text set before this
        // line still triggers one scroll.
        viewModel.getResultText().observe(this, this::scrollToBottom);
        viewModel.getLimitEvent().observe(this, this::openMemberPage);
    }

    public final void applyStatusBarInset() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topContainer.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.topContainer.setLayoutParams(layoutParams);
    }

    public final void setupViews() {
        applyStatusBarInset();
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onRefreshResult(Object ignored) {
        viewModel.generate(templateId, type, prompt);
    }

    private void scrollToBottom(String ignored) {
        // Scrolls only when more content lies below, smoothly bringing the bottom anchor's lower
        // edge into view.
        if (binding.scrollView.canScrollVertically(1)) {
            binding.scrollView.smoothScrollTo(0, binding.bottomAnchor.getBottom());
        }
    }

    private void openMemberPage(Object ignored) {
        // Opened for a result with request code 1010.
        MemberActivity.startForResult(this, 1010);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are set up first, then readIntentExtras fills the view model before observers
        // attach, so observers start from the value already set.
        setupViews();
        readIntentExtras();
        observeViewModel();
    }
}
