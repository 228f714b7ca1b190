/*
 * Shows the membership purchase screen: a horizontal list of membership products, a list of
 * reviews, a scrolling notice strip and an agreement text with links. State and purchases live in
 * MemberViewModel. onCreate registers the login launcher, builds the views, subscribes to the view
 * model's LiveData and then hands the view model the source read from the launching intent. Each
 * observed event leads to a purchase call, a dialog, the login screen or closing the screen. Back
 * presses and renew events show a retention dialog unless the view model's login state is true,
 * and finish reports membership and login state to the caller.
 */
package com.prisavia.ai.module.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ActivityMemberBinding;
import com.prisavia.ai.dialog.MemberPolicyDialog;
import com.prisavia.ai.dialog.MemberRecommendedDialog;
import com.prisavia.ai.dialog.PaymentLoadingDialog;
import com.prisavia.ai.dialog.RetentionMemberDialog;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.utils.BooleanUtils;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.Nullable;

import androidx.activity.result.contract.ActivityResultContracts;

import model.EvaluateUI;
import model.Membership;

import notice.NoticeScroller;

import statusbar.StatusBarUtils;

import app.text.StringResolver;

@AndroidEntryPoint
public class MemberActivity extends Hilt_MemberActivity<ActivityMemberBinding> {
    /**
     * These values are passed as EXTRA_SOURCE and forwarded to the view model. Only SOURCE_1005
     * changes behaviour in this class, by routing purchase events to the recommended dialog.
     */
    public static final int SOURCE_1001 = 1001;
    public static final int SOURCE_1002 = 1002;
    public static final int SOURCE_1003 = 1003;
    public static final int SOURCE_1004 = 1004;
    public static final int SOURCE_1005 = 1005;

    public static final int SOURCE_1006 = 1006;
    public static final int SOURCE_1007 = 1007;
    public static final int SOURCE_1008 = 1008;
    public static final int SOURCE_1009 = 1009;
    public static final int SOURCE_1010 = 1010;
    public static final int SOURCE_1011 = 1011;

    /**
     * Intent extra keys shared with callers that start this screen or read its result.
     */
    public static final String EXTRA_SOURCE = StringResolver.resolve("", "");
    public static final String EXTRA_MEMBER_RESULT = StringResolver.resolve("", "");

    public RetentionMemberDialog retentionDialog;
    public MemberViewModel viewModel;
    public PaymentLoadingDialog paymentLoadingDialog;
    public MemberAdapter cardAdapter;
    public MemberEvaluateAdapter evaluateAdapter;
    public ActivityResultLauncher<Intent> loginLauncher;
    public MemberRecommendedDialog recommendedDialog;
    /**
     * Read from the intent in readSourceType; stays -1 when the extra is missing.
     */
    public int sourceType;

    public static void start(Context context, @SourceType int source) {
        Intent intent = new Intent(context, MemberActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    /** Opens the screen for a result (RESULT_OK when the user is a member on leaving); the source is the request code. */
    public static void startForResult(Activity activity, @SourceType int source) {
        activity.startActivityForResult(new Intent(activity, MemberActivity.class).putExtra(EXTRA_SOURCE, source), source);
    }

    @Override
    public void finish() {
        // viewModel must be set by now; the extra carries the login state as a boolean even when
        // the result code is RESULT_CANCELED.
        setResult(viewModel.isVip() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_MEMBER_RESULT, viewModel.isLoggedIn()));
        super.finish();
    }

    public final void registerLoginLauncher() {
        // Activity result registration has to happen before the activity is started, which is why
        // onCreate calls this first.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLoginResult);
    }

    public final void observeViewModel() {
        // Each observer is tied to this activity's lifecycle, so it is removed when the activity
        // is destroyed.
        viewModel.getProductList().observe(this, this::onProductsLoaded);
        viewModel.getPayEvent().observe(this, this::onPurchase);
        viewModel.getLoadingEvent().observe(this, this::onPaymentLoadingChanged);
        viewModel.getRefreshLive().observe(this, this::onClose);
        viewModel.getRenewEvent().observe(this, this::onVipChanged);
        viewModel.getCategories().observe(this, this::onEvaluatesLoaded);
        viewModel.getComplianceEvent().observe(this, this::onLoginRequired);
        viewModel.getRetryEvent().observe(this, this::onPolicyRequested);
    }

    public final void initViews() {
        initTopMargin();
        cardAdapter = new MemberAdapter();
        // Selecting a card makes the view model recompute the price for that product.
        cardAdapter.setSelectionListener(this::onProductSelected);
        mBinding.rvMember.setAdapter(cardAdapter);
        mBinding.rvMember.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // With no item animator, cards are rebound without change animations when the selection or
        // list updates.
        mBinding.rvMember.setItemAnimator(null);

        evaluateAdapter = new MemberEvaluateAdapter();
        mBinding.rvEvaluate.setAdapter(evaluateAdapter);
        mBinding.rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        initNotifications();
        // Link spans in the agreement text respond to taps only with LinkMovementMethod set.
        mBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void initTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.topBar.getLayoutParams();
        // The screen draws edge to edge, so the top bar is pushed down by the status bar height.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        mBinding.topBar.setLayoutParams(layoutParams);
    }

    public final void initNotifications() {
        NoticeScroller runner = new NoticeScroller(this, mBinding.noticeView);
        List<CharSequence> messages = new ArrayList<>();

        // Builds ten messages. secs ranges from 1 to 59 because Math.random() is below 1, and the
        // first formatted number ranges from 1000 to 9999. The label takes the first choice for i
        // = 0, 4, 8, the second for i = 3, 6, 9 (i % 4 is checked first) and the third for i = 1,
        // 2, 5, 7.
        for (int i = 0; i < 10; i++) {
            int secs = (int) (Math.random() * 59.0 + 1.0);
            String time = i % 4 == 0 ? StringResolver.resolve("", "") : i % 3 == 0 ? StringResolver.resolve("", "") : StringResolver.resolve("", "");
            // The second part is colored with a ForegroundColorSpan; SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps the color from spreading to text inserted at its edges.
            messages.add(new SpannableStringBuilder().append(String.format(StringResolver.resolve("", ""), (int) ((Math.random() * 9.0 + 1.0) * 1000.0), secs)).append(String.format(StringResolver.resolve("", ""), time), new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", ""))), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        }

        runner.setMessages(messages);
    }

    public final void showPolicyDialog() {
        new MemberPolicyDialog(this)
                .setListener(this::onPolicyAccepted)
                .show();
    }

    public final void showRetentionDialog() {
        // The dialog and its listener are built once and reused on later calls.
        if (retentionDialog == null) {
            retentionDialog = new RetentionMemberDialog(this)
                    .setOnRetentionListener(new RetentionMemberDialog.OnRetentionListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming buys the currently selected card; cancelling leaves the
                            // screen.
                            viewModel.payDefault(cardAdapter.getSelectedItem(), 2, false);
                        }

                        @Override
                        public void onCancel() {
                            finishAfterTransition();
                        }
                    });
        }
        Membership selected = cardAdapter.getSelectedItem();
        // With no card selected there is nothing to describe, so the screen closes instead of
        // showing the dialog.
        if (selected == null) {
            finishAfterTransition();
            return;
        }
        retentionDialog.setDescription(selected.getDescription())
                .show();
    }

    public final void showRecommendedDialog() {
        Membership selected = cardAdapter.getSelectedItem();
        // A selected product of type 1 is paid for at once. Any other type first shows the
        // recommended dialog, which offers it next to the view model's default product.
        if (selected.getType() == 1) {
            viewModel.payDefault(selected, 2, false);
        } else {
            if (recommendedDialog == null) {
                recommendedDialog = new MemberRecommendedDialog(this)
                        .setListener(new MemberRecommendedDialog.MemberRecommendedListener() {
                            @Override
                            public void onConfirm(Membership membership) {
                                // Both dialog choices pay with the third argument true, unlike the
                                // direct purchases in this class, which pass false.
                                MemberActivity.this.viewModel.payDefault(membership, 2, true);
                            }

                            @Override
                            public void onCurrentMember(Membership membership) {
                                MemberActivity.this.viewModel.payDefault(membership, 2, true);
                            }
                        });
            }

            recommendedDialog
                    .setMembers(selected, viewModel.findDefaultProduct())
                    .show();
        }
    }

    private void onLoginResult(ActivityResult result) {
        // After a successful login the purchase resumes with the selected card, unless the view
        // model reports auto-renew; a cancelled login does nothing.
        if (result.getResultCode() == Activity.RESULT_OK && !viewModel.isAutoRenew()) {
            viewModel.payDefault(cardAdapter.getSelectedItem(), 2, false);
        }
    }

    private void onProductsLoaded(List<Membership> products) {
        cardAdapter.submitList(products);
    }

    private void onPurchase(Object event) {
        // Purchase events from entry SOURCE_1005 go through showRecommendedDialog; every other
        // source pays for the selected card directly.
        if (sourceType == SOURCE_1005) {
            showRecommendedDialog();
        } else {
            viewModel.payDefault(cardAdapter.getSelectedItem(), 2, false);
        }
    }

    public final void onPaymentLoadingChanged(Boolean loading) {
        // The loading dialog is created on the first true value and reused after that; a false
        // value before any true value has nothing to dismiss.
        if (BooleanUtils.isTrue(loading)) {
            if (paymentLoadingDialog == null) {
                paymentLoadingDialog = new PaymentLoadingDialog(this);
            }
            paymentLoadingDialog.show();
        } else {
            if (paymentLoadingDialog != null) {
                paymentLoadingDialog.dismiss();
            }
        }
    }

    private void onClose(Object event) {
        finishAfterTransition();
    }

    private void onVipChanged(Object event) {
        // When the view model's login state is true the screen closes; otherwise the retention
        // dialog is shown, as on back press.
        if (BooleanUtils.isTrue(viewModel.getLoginState().getValue())) {
            finishAfterTransition();
        } else {
            showRetentionDialog();
        }
    }

    private void onEvaluatesLoaded(List<EvaluateUI> evaluateUIS) {
        evaluateAdapter.submitList(evaluateUIS);
    }

    private void onLoginRequired(Object event) {
        // The result arrives in onLoginResult through the launcher registered in onCreate.
        loginLauncher.launch(new Intent(this, LoginActivity.class));
    }

    private void onPolicyRequested(Object event) {
        showPolicyDialog();
    }

    private void onProductSelected(Membership item) {
        viewModel.updatePrice(item);
    }

    private void onPolicyAccepted() {
        viewModel.onLoggedIn();
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(MemberViewModel.class);
        mBinding.setViewModel(viewModel);
    }

    @Override
    public boolean isEdgeToEdge() {
        return true;
    }

    public final void readSourceType() {
        // -1 marks a launch without EXTRA_SOURCE; the value is passed on to the view model
        // unchanged.
        sourceType = getIntent().getIntExtra(EXTRA_SOURCE, -1);
        viewModel.setEntrance(sourceType);
    }

    @Override
    public void onBackPressed() {
        // The screen closes normally only when the login state is true. Otherwise back opens the
        // retention dialog, which itself closes the screen on cancel or when no card is selected.
        if (BooleanUtils.isTrue(viewModel.getLoginState().getValue())) {
            super.onBackPressed();
        } else {
            showRetentionDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The launcher is registered before start. The adapters exist before
        // observers deliver lists to them. viewModel, set in initViewModel, must already exist
        // because the following calls use it.
        registerLoginLauncher();
        initViews();
        observeViewModel();
        readSourceType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate registered the launcher.
        if (loginLauncher != null) {
            loginLauncher.unregister();
        }
    }

    /**
     * Marks the source parameters of start and startForResult.
     */
    public @interface SourceType {
    }
}
