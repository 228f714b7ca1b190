/*
 * Hosts the screen where the user edits a prompt, requests an image, previews it enlarged and
 * returns the chosen image to the caller. onCreate pushes the header below the status bar and then
 * subscribes to the view model's events. Each event handler either calls back into the view model,
 * opens the prompt dialog or preview, or finishes the activity. The prompt typed in the dialog is
 * written to the view model's prompt LiveData, which requestImage reads on the next generate.
 * observeEvents dereferences viewModel, so bindViewModel must have assigned it before onCreate
 * reaches that call.
 */
package com.prisavia.ai.module.diy.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.garnerix.pro.databinding.ActivityAiCreateHeaderBinding;
import com.prisavia.ai.dialog.EditPromptDialog;
import com.prisavia.ai.module.chat.paint.EnlargePaintActivity;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.Nullable;

import image.ImageLoader;

import app.text.StringResolver;

import statusbar.StatusBarUtils;

@AndroidEntryPoint
public class AiCreateHeaderActivity extends Hilt_AiCreateHeaderActivity<ActivityAiCreateHeaderBinding> {
    public AiCreateHeaderViewModel viewModel;
    public EditPromptDialog promptDialog;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android refuses to
     * start an activity from such a context without a task flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AiCreateHeaderActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void bindViewModel() {
        viewModel = getViewModelProvider().get(AiCreateHeaderViewModel.class);
        // Hands the view model to the layout binding so layout expressions can reach its fields
        // and methods.
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before observeEvents, so the header margin is set before any event can arrive.
        setupLayout();
        observeEvents();

    }

    /**
     * Each observer is tied to this activity's lifecycle, so events are delivered only while it is
     * started and observers are removed when it is destroyed.
     */
    public final void observeEvents() {
        viewModel.getCloseEvent().observe(this, this::onCloseEvent);
        viewModel.getShowPromptEvent().observe(this, this::onShowPromptEvent);

        viewModel.getPreviewEvent().observe(this, this::onEnlargeEvent);
        viewModel.getConfirmEvent().observe(this, this::onConfirmEvent);
        //region 订阅事件
        viewModel.getRegenerateEvent().observe(this, this::onRegenerateEvent);
        viewModel.getGenerateEvent().observe(this, this::onGenerateEvent);
    }

    /**
     * Regenerate and generate both end in the same request; they differ only in that the view
     * model's regenerate also raises loadingState.
     */
    private void onRegenerateEvent(Object o) {
        viewModel.requestImage();
    }

    private void onGenerateEvent(Object o) {
        viewModel.requestImage();
    }
    //endregion

    public final void adjustTopMargin() {
        // The cast throws ClassCastException if the header's parent does not give it margin layout
        // params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.headerLayout.getLayoutParams();
        // Because isImmersive returns true, the content can sit under the status bar, so the
        // header is pushed down by exactly that bar's height.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.headerLayout.setLayoutParams(layoutParams);
    }

    public final void setupLayout() {
        adjustTopMargin();
    }

    private void onCloseEvent(Object o) {
        finish();
    }

    private void onShowPromptEvent(Object o) {
        showPromptDialog();
    }

    /**
     * Confirm callback of the prompt dialog; the new text becomes the prompt used by the next
     * requestImage.
     */
    private void onPromptChanged(String prompt) {
        viewModel.getPrompt().setValue(prompt);
    }

    private void onEnlargeEvent(Object o) {
        // Without an image URL there is nothing to preview, so the event is ignored.
        if (viewModel.getImageUrl().getValue() == null) {
            return;
        }

        // The full image is loaded into imageView, and that same view is passed to the preview
        // screen along with request code 1002.
        ImageLoader.load(binding.imageView, viewModel.getImageUrl().getValue());

        // 跳转放大页
        EnlargePaintActivity.start(this,
                viewModel.getImageUrl().getValue(),
                viewModel.getThumbnailUrl().getValue(),
                binding.imageView,
                1002);
    }

    private void onConfirmEvent(Object o) {
        Intent intent = new Intent();
        // Both extras keys come from StringResolver; the image URL and the result text go back to
        // the caller with RESULT_OK before the activity closes.
        intent.putExtra(StringResolver.resolve("", ""), viewModel.getImageUrl().getValue());
        intent.putExtra(StringResolver.resolve("", ""), viewModel.getResultText().getValue());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void showPromptDialog() {
        String nowPrompt = viewModel.getPrompt().getValue();
        // The dialog is created once and reused; each show refreshes its content with the current
        // prompt, which may be null if none was set.
        if (promptDialog == null) {
            promptDialog = new EditPromptDialog(this)
                    .setConfirmListener(this::onPromptChanged);
        }
        promptDialog.setContent(nowPrompt).show();
    }
}
