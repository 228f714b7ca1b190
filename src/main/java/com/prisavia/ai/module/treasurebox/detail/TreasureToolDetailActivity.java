/*
 * Shows the detail screen for one treasure tool, passed in as a parcelable extra, and checks the
 * user's input before asking the view model to submit it. The view model emits close, loading,
 * submit, pick-number, member and input events, and observeViewModel routes each one to a handler
 * here that works with the views and dialogs. The order in onCreate matters: the bean is pushed
 * into the view model first, so the submit check and the number options can read it back through
 * getTool. The loading dialog and number picker are created on first use, reused, and dismissed in
 * onDestroy, while finish releases the view model.
 */
package com.prisavia.ai.module.treasurebox.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityTreasureToolDetailBinding;
import com.prisavia.ai.data.bean.TreasureToolBean;
import com.prisavia.ai.dialog.ChooseNumDialog;
import com.prisavia.ai.dialog.CommonLoadingDialog;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import statusbar.StatusBarUtils;

import androidx.annotation.Nullable;

import app.text.StringResolver;

@AndroidEntryPoint
public class TreasureToolDetailActivity extends Hilt_TreasureToolDetailActivity<ActivityTreasureToolDetailBinding> {

    /**
     * Intent extra key shared by start, which writes the bean, and readIntentBean, which reads it
     * back.
     */
    public static final String EXTRA_TREASURE_TOOL = StringResolver.resolve("", "");

    /**
     * 启动界面
     *
     * @param activity 上下文
     * @param tool     传入的数据
     */
    public static void start(Context activity, TreasureToolBean tool) {
        // A null tool launches nothing, so the screen never opens without a bean from this path.
        if (tool == null) return;

        Intent intent = new Intent(activity, TreasureToolDetailActivity.class);
        // The bean goes in as a Parcelable, matching getParcelableExtra in readIntentBean.
        intent.putExtra(EXTRA_TREASURE_TOOL, tool);
        activity.startActivity(intent);
    }

    /**
     * Created on the first showLoading(true) and reused after that; stays null until then, which
     * is why every dismiss is null-checked.
     */
    public CommonLoadingDialog loadingDialog;
    /**
     * Built on the first number pick with its listener attached once, then reused with fresh
     * options on each later pick.
     */
    public ChooseNumDialog mChooseNumDialog;

    public TreasureToolDetailViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first: readIntentBean uses mViewModel right after, and the only assignment
        // shown is in initViewModel.
        super.onCreate(savedInstanceState);

        readIntentBean();

        initViews();

        observeViewModel();
    }

    public final void readIntentBean() {
        TreasureToolBean bean = getIntent().getParcelableExtra(EXTRA_TREASURE_TOOL);
        // The bean may be null if the extra is absent; the submit check and getNumOptions both
        // treat a null tool separately.
        mViewModel.setTool(bean);
    }

    public final void observeViewModel() {
        // Each observer is tied to this activity's lifecycle, so events are handled only while the
        // screen is active.
        mViewModel.getCloseEvent().observe(this, this::onCloseRequested);

        mViewModel.getLoadingEvent().observe(this, this::showLoading);

        mViewModel.getSubmitEvent().observe(this, this::onSubmitClicked);

        mViewModel.getPickNumEvent().observe(this, this::onChooseNumClick);

        mViewModel.getMemberEvent().observe(this, this::openMemberPage);

        mViewModel.getInputEvent().observe(this, this::scrollToBottom);
    }

    private void onCloseRequested(Object o) {
        // Leads to finish, where the view model is released.
        finishAfterTransition();
    }

    public final void showLoading(Boolean show) {
        // Hiding when no dialog was ever created does nothing.
        if (!show) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new CommonLoadingDialog(this);
        }
        // The message is set on every show, so the reused dialog always shows the same loading
        // text.
        loadingDialog.setMessage(R.string.dialog_generator_loading_text).show();
    }

    private void onSubmitClicked(Object o) {
        TreasureToolBean tool = mViewModel.getTool().getValue();
        if (tool == null) return;

        // The count is read from the number view, which the picker fills through setInputText, not
        // from the view model.
        String size = binding.numberText.getText().toString();
        if (TextUtils.isEmpty(size)) {
            ToastUtils.showToastResource(R.string.treasure_tool_detail_char_limit_empty_toast, 0);
            return;
        }

        int len = Integer.parseInt(size);
        // A count equal to the limit passes; with a limit of 500, entering 600 shows the too-large
        // toast and stops here.
        if (len > tool.getLimit()) {
            ToastUtils.showToastResource(R.string.treasure_tool_detail_char_limit_too_large_toast, 0);
            return;
        }
        // Checks run in order (empty count, count over the limit, empty description), and the
        // first failure shows its toast and skips submit.
        String desc = mViewModel.getDescription().getValue();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToastResource(R.string.treasure_tool_detail_desc_empty_toast, 0);
            return;
        }
        mViewModel.submit(tool.getId(), len, desc);
    }

    private void onChooseNumClick(Object o) {
        showNumDialog(getNumOptions(), binding.numberText);
    }

    private void openMemberPage(Object o) {
        MemberActivity.start(this, 1002);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            mViewModel.confirm();
            // Returning true consumes the action so the editor does not handle it again.
            return true;
        }
        return false;
    }

    /**
     * 清除输入框焦点，并滚动到底部
     */
    private void scrollToBottom(String txt) {
        // Dropping focus from the number field before scrolling keeps it from pulling the view
        // back to itself.
        if (binding.numberInput.hasFocus()) {
            binding.numberInput.clearFocus();
        }

        // canScrollVertically(1) checks for room below, so the scroll is skipped when the content
        // is already at its end.
        if (binding.scrollView.canScrollVertically(1)) {
            binding.scrollView.smoothScrollTo(0, binding.bottomView.getBottom());
        }
    }

    public final String[] getNumOptions() {
        // Default list with 13 entries, returned when there is no tool or its limit matches none
        // of the cases below.
        String[] numbers = {StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")};

        TreasureToolBean tool = mViewModel.getTool().getValue();
        if (tool == null) return numbers;

        // Each listed limit picks its own list, one entry shorter per step down: 1000 gives 13
        // entries like the default, 900 gives 12, and so on down to 10 with one; any other limit
        // keeps the default.
        switch (tool.getLimit()) {
            case 1000:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 900:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 800:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                        StringResolver.resolve("", "")
                };
                break;
            case 700:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 600:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 500:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 400:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 300:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 200:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 100:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 50:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 20:
                numbers = new String[]{
                        StringResolver.resolve("", ""), StringResolver.resolve("", "")
                };
                break;
            case 10:
                numbers = new String[]{
                        StringResolver.resolve("", "")
                };
                break;
        }
        return numbers;
    }

    /**
     * 显示数量选择弹窗
     *
     * @param numbers 数量
     */
    public final void showNumDialog(String[] numbers, View anchor) {
        // The dialog is kept in a field so repeated picks reuse one instance instead of stacking
        // new ones.
        ChooseNumDialog dialog = mChooseNumDialog;
        if (dialog == null) {
            // The listener writes the chosen value into the number view, which onSubmitClicked
            // reads later.
            dialog = new ChooseNumDialog(this)
                    .setListener(this::setInputText);
            mChooseNumDialog = dialog;
        }
        dialog.setNumbers(numbers);

        int[] pos = new int[2];
        anchor.getLocationInWindow(pos);
        // The window y of the anchor's bottom edge: with a top at 300 and a height of 120 this is
        // 420, and a 60-pixel status bar makes the dialog y 360.
        int posY = pos[1] + anchor.getHeight();
        dialog.setPositionY(posY - StatusBarUtils.getStatusBarHeight());

        dialog.show();
    }

    private void setInputText(String v) {
        binding.numberText.setText(v);
    }

    @Override
    public void initViewModel() {
        mViewModel = getViewModelProvider().get(TreasureToolDetailViewModel.class);
        // Binding the view model to the layout lets the layout read from it and raise the events
        // observed here.
        binding.setViewModel(mViewModel);
    }

    @Override
    public void finish() {
        // Runs before super.finish on every finish path, including onCloseRequested.
        mViewModel.release();
        super.finish();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    public final void applyStatusBarMargin() {
        // The cast assumes the header's parent gives it MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.headerView.getLayoutParams();
        // The top margin equals the status bar height so the header sits just below the bar.
        params.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.headerView.setLayoutParams(params);
    }

    public final void initViews() {
        applyStatusBarMargin();

        binding.numberInput.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void onDestroy() {
        // The dialogs are dismissed here so neither stays attached to a destroyed activity.
        super.onDestroy();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (mChooseNumDialog != null) {
            mChooseNumDialog.dismiss();
        }
    }
}
