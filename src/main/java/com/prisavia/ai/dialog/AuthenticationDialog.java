/*
 * Collects a name and an identity number in a dialog and reports the result through an
 * AuthCallback. The name field starts with a stored preference value. The first bound click saves
 * the current name text, calls close and dismisses. The second bound click checks the name and
 * then the identity number, and saves the name once it passes. It then either shows one toast for
 * the first failure and stays open, or passes both texts to onSubmit and dismisses. In both paths
 * the listener is called before dismiss.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAuthenticationBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.ToastUtils;

import androidx.annotation.NonNull;

import prefs.SharedPrefsHolder;

import app.text.StringResolver;

@BaseDialog.DialogConfig
public class AuthenticationDialog extends BaseDialog<DialogAuthenticationBinding> {

    /**
     * Optional receiver; every call site checks it for null, so the dialog still closes when none
     * is set.
     */
    public AuthCallback listener;

    public AuthenticationDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        // Not cancelable, so the back key cannot close it; only the two click handlers dismiss it.
        setCancelable(false);
        // Prefills the name field from a stored preference string, with an empty default when
        // nothing is stored.
        binding.nameInput.setText(SharedPrefsHolder.getInstance().getString(StringResolver.resolve("", ""), ""));
        binding.bindFirstClick(this::onConfirmClick);
        binding.bindSecondClick(this::onSubmitClick);
    }

    private void onConfirmClick(View view) {
        // Saves the raw name text as typed, even if it is empty or would fail isValidName.
        SharedPrefsHolder.getInstance().putString(StringResolver.resolve("", ""), binding.nameInput.getText().toString());
        if (listener != null) {
            listener.close();
        }
        dismiss();
    }

    private void onSubmitClick(View view) {
        // Zero means no error; otherwise it holds a string resource ID. Only the first failing
        // check sets it, so the user sees one toast at a time.
        int errorMsg = 0;
        // Validation uses the trimmed name. If the name fails, the identity number is not checked
        // at all.
        if (TextUtils.isEmpty(binding.nameInput.getText()) || !isValidName(binding.nameInput.getText().toString().trim())) {
            errorMsg = R.string.dialog_name_input_toast;
        } else {
            // The name is saved as soon as it passes, and stays saved even if the identity number
            // then fails.
            SharedPrefsHolder.getInstance().putString(StringResolver.resolve("", ""), binding.nameInput.getText().toString());
            if (TextUtils.isEmpty(binding.idCardInput.getText()) || !isValidIdCard(binding.idCardInput.getText().toString().trim())) {
                errorMsg = R.string.dialog_id_card_input_toast;
            }
        }
        if (errorMsg != 0) {
            ToastUtils.showToast(errorMsg, 0);
        } else {
            if (listener != null) {
                // The listener gets the untrimmed texts, although validation used trimmed copies.
                listener.onSubmit(binding.nameInput.getText().toString(), binding.idCardInput.getText().toString());
            }
            dismiss();
        }
    }

    /**
     * 判断是否是合法的名字
     *
     * @param name 名字
     * @return 是否合法
     */
    public static boolean isValidName(String name) {
        // Chooses between two whole-string patterns depending on whether the name contains either
        // of two resolved substrings. A null name throws NullPointerException.
        boolean is2Check = !name.contains(StringResolver.resolve("", "")) && !name.contains(StringResolver.resolve("", ""));
        if (is2Check) {
            return name.matches(StringResolver.resolve("", ""));
        } else {
            return name.matches(StringResolver.resolve("", ""));
        }
    }

    /**
     * 判断是否是合法的身份证号
     *
     * @param idCard 身份证号
     * @return 是否合法
     */
    public static boolean isValidIdCard(String idCard) {
        String regex = StringResolver.resolve("", "");
        // The text is upper-cased before matching, so lowercase letters are accepted as their
        // uppercase forms; String.matches requires the whole string to match.
        return idCard.toUpperCase().matches(regex);
    }

    public AuthenticationDialog setListener(AuthCallback listener) {
        this.listener = listener;
        return this;
    }

    public interface AuthCallback {
        /**
         * 点击提交
         *
         * @param name       姓名
         * @param identityNo 身份证号
         */
        void onSubmit(String name, String identityNo);

        /**
         * 点击关闭
         */
        void close();
    }
}
