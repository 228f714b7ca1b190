package com.prisavia.ai.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garnerix.pro.databinding.ActivityAccountBinding;
import com.prisavia.ai.base.BaseActivity;
import com.prisavia.ai.dialog.DeleteAccountDialog;
import com.prisavia.ai.module.mine.MineViewModel;

import user.UserInfoHolder;

/**
 * The logged-in user's account page, opened from the mine tab's account line: the account's phone (shown by its
 * last digits, as on the tab) and the way to delete the account ({@link DeleteAccountDialog}).
 */
public class AccountActivity extends BaseActivity<ActivityAccountBinding> {

    public DeleteAccountDialog deleteAccountDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(v -> finishAfterTransition());
        binding.phoneView.setText(MineViewModel.buildLoginPhoneText(UserInfoHolder.getPhone()));
        binding.deleteAccountView.setOnClickListener(v -> showDeleteAccount());
    }

    public final void showDeleteAccount() {
        if (deleteAccountDialog == null) {
            deleteAccountDialog = new DeleteAccountDialog(this);
        }
        deleteAccountDialog.show();
    }
}
