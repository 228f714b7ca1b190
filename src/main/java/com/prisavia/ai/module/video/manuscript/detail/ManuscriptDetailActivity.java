/*
 * Shows one manuscript, loaded by the id passed in the launching intent, and turns view-model
 * events into navigation. A delete request opens a confirmation dialog whose listener asks the
 * view model to delete, and the deleted event then ends the screen with RESULT_OK. An edit request
 * opens VideoConfigActivity for the same id, and an OK result from it ends this screen with
 * RESULT_REMADE instead, so the caller can tell the two outcomes apart.
 */
package com.prisavia.ai.module.video.manuscript.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.garnerix.pro.databinding.ActivityManuscriptDetailBinding;
import com.prisavia.ai.dialog.ManuscriptDeleteDialog;
import com.prisavia.ai.module.video.create.config.VideoConfigActivity;

import statusbar.StatusBarUtils;

import app.text.StringResolver;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.Nullable;

@AndroidEntryPoint
public class ManuscriptDetailActivity extends Hilt_ManuscriptDetailActivity<ActivityManuscriptDetailBinding> {
    public static final String EXTRA_MANUSCRIPT_ID = StringResolver.resolve("", "");
    public long manuscriptId;
    public ManuscriptDetailViewModel viewModel;
    public static int RESULT_REMADE = 2852;

    public ActivityResultLauncher<Intent> editLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is assigned only in initViewModel, so that must already have run or this call
        // throws a NullPointerException.
        loadManuscriptFromIntent();
        setupViews();
        observeViewModel();
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why this happens in onCreate.
        registerEditLauncher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editLauncher.unregister();
    }

    public final void registerEditLauncher() {
        editLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onEditResult);
    }

    public final void loadManuscriptFromIntent() {
        // A missing extra yields 0, and that 0 is still passed on to the load.
        manuscriptId = getIntent().getLongExtra(EXTRA_MANUSCRIPT_ID, 0);
        viewModel.loadManuscript(manuscriptId);
    }

    public final void setupViews() {
        adjustTopMargin();
        binding.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public final void observeViewModel() {
        viewModel.getDeleteDialogEvent().observe(this, this::onDeleteDialogRequested);
        viewModel.getDeletedEvent().observe(this, this::onDeleted);
        viewModel.getEditEvent().observe(this, this::onEditRequested);
    }

    private void onDeleteDialogRequested(Object unused) {
        showDeleteDialog();
    }

    private void onDeleted(Object unused) {
        setResult(RESULT_OK);
        finish();
    }

    private void onEditRequested(Object unused) {
        Intent intent = new Intent(this, VideoConfigActivity.class);
        intent.putExtra(EXTRA_MANUSCRIPT_ID, manuscriptId);
        intent.putExtra(StringResolver.resolve("", ""), 2);
        editLauncher.launch(intent);
    }

    private void onEditResult(ActivityResult result) {
        // Any result other than RESULT_OK, such as a cancelled edit, leaves this screen open and
        // unchanged.
        if (result == null) {
            return;
        }
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_REMADE);
            finish();
        }
    }

    public final void showDeleteDialog() {
        ManuscriptDeleteDialog dialog = new ManuscriptDeleteDialog(this);
        dialog.setListener(this::deleteManuscript);
        dialog.show();
    }

    private void deleteManuscript() {
        viewModel.deleteManuscript(manuscriptId);
    }

    public final void adjustTopMargin() {
        // The cast assumes the toolbar container's layout params support margins. The top margin
        // is set to the status bar height so the toolbar clears the status bar, which
        // isStatusBarTransparent below asks to be transparent.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.toolbarContainer.getLayoutParams();
        params.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.toolbarContainer.setLayoutParams(params);
    }

    @Override
    public void initViewModel() {
        viewModel = this.getViewModelProvider().get(ManuscriptDetailViewModel.class);
        // Exposes the view model to the data-binding layout as its viewModel variable.
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }
}
