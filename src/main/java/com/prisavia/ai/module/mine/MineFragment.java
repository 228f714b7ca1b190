/*
 * Connects the mine tab's views to MineViewModel in two directions: each entry's click calls one
 * view-model handler, and the view model's LiveData fills the account line, membership tips, pay
 * button text, VIP badge, feedback title and support phone. The redeem-code and update dialogs are
 * kept in fields and built on first use, so later taps reuse the same instance. The redeem dialog
 * hands its code back to the view model, and the update dialog opens whenever the update LiveData
 * emits. onViewCreated uses viewModel at once, so initViewModel must already have set it.
 */
package com.prisavia.ai.module.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnerix.pro.databinding.FragmentMineBinding;
import com.prisavia.ai.dialog.AppUpdateDialog;
import com.prisavia.ai.dialog.ExchangeMemberDialog;

import app.video.HiltBaseFragment;
import dagger.hilt.android.AndroidEntryPoint;
import models.AppUpdateInfo;

/**
 * The mine tab: the account line, the membership state with its pay button, and the entries that
 * {@link MineViewModel}'s handlers serve (redeem code, feedback, about us, publicity, agreements, support phone,
 * cache, update check).
 */
@AndroidEntryPoint
public class MineFragment extends HiltBaseFragment<FragmentMineBinding> {

    public MineViewModel viewModel;
    public ExchangeMemberDialog exchangeDialog;
    public AppUpdateDialog appUpdateDialog;

    /**
     * The injected flag makes repeated calls inject only once. The generated component is cast to
     * MineFragmentInjector to reach the fragment's inject method.
     */
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((MineFragmentInjector) generatedComponent()).injectMineFragment(this);
        }
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(MineViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvLoginPhone.setOnClickListener(v -> viewModel.onLoginClick());
        binding.btnPay.setOnClickListener(v -> viewModel.openMember());
        binding.tvExchange.setOnClickListener(v -> showExchange());
        binding.tvFeedback.setOnClickListener(v -> viewModel.openFeedback());
        binding.tvAboutUs.setOnClickListener(v -> viewModel.openAboutUs());
        binding.tvPublicity.setOnClickListener(v -> viewModel.openPublicity());
        binding.tvUserAgreement.setOnClickListener(v -> viewModel.openUserAgreement());
        binding.tvPrivacyPolicy.setOnClickListener(v -> viewModel.openPrivacyPolicy());
        binding.tvAppPhone.setOnClickListener(v -> viewModel.copyPhoneNumber());
        binding.tvClearCache.setOnClickListener(v -> viewModel.clearCache());
        binding.tvCheckUpdate.setOnClickListener(v -> viewModel.checkUpdate());

        // The observers are tied to the view's lifecycle rather than the fragment's. They stop
        // when the view is destroyed, and a re-created view does not pile up a second set.
        viewModel.getLoginPhoneText().observe(getViewLifecycleOwner(), binding.tvLoginPhone::setText);
        viewModel.getVipTipsText().observe(getViewLifecycleOwner(), binding.tvVipTips::setText);
        viewModel.getPayButtonText().observe(getViewLifecycleOwner(), binding.btnPay::setText);
        // A null value counts as not a member and hides the badge, because Boolean.TRUE.equals is
        // false for null.
        viewModel.getVipState().observe(getViewLifecycleOwner(),
                vip -> binding.tvVipState.setVisibility(Boolean.TRUE.equals(vip) ? View.VISIBLE : View.GONE));
        viewModel.getFeedbackTitle().observe(getViewLifecycleOwner(), binding.tvFeedback::setText);
        viewModel.getAppPhone().observe(getViewLifecycleOwner(), binding.tvAppPhone::setText);
        viewModel.getUpdateLiveData().observe(getViewLifecycleOwner(), this::showAppUpdate);
    }

    public final void showExchange() {
        // The dialog is created once and keeps its confirm listener, so every later show reuses
        // it. Each confirmed code goes to exchangeCode.
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeMemberDialog(requireActivity()).setConfirmListener(viewModel::exchangeCode);
        }
        exchangeDialog.show();
    }

    public final void showAppUpdate(AppUpdateInfo info) {
        // One dialog serves every emission. Each new AppUpdateInfo is set on the same instance
        // before it is shown again.
        if (appUpdateDialog == null) {
            appUpdateDialog = new AppUpdateDialog(requireActivity());
        }
        appUpdateDialog.setUpdateInfo(info).show();
    }
}
