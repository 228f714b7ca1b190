/*
 * Shows a consent dialog that the user cannot cancel. It has two agree paths, each guarded by its
 * own checkbox. The constructor wires the data-binding click handlers. It also builds three
 * spannable texts whose character ranges open the user agreement or the privacy policy in
 * BrowserActivity. Agreeing needs the checkbox that matches the pressed button; the dialog then
 * closes and onAgree runs. Disagree sets the binding's agreed flag to true and unticks agreeCheck.
 * Quit sets the flag back to false, unticks secondCheck and calls onDisagree.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAgreementBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.module.browser.BrowserActivity;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.text.StringResolver;

import app.strings.AppUrls;

@BaseDialog.Config(height = false)
public class AgreementDialog extends BaseDialog<DialogAgreementBinding> {

    /**
     * Callbacks to the owner: onAgree follows a successful agree click, and onDisagree comes from
     * the quit button.
     */
    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * May stay null; every handler checks it for null before calling it.
     */
    public AgreementListener listener;

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        // Back presses and outside taps do not close the dialog; within this class only a
        // successful agree click calls dismiss.
        setCancelable(false);
        // Starts with the agreed flag false, the same value that quit restores.
        binding.setAgreed(false);
        binding.setOnAgreeClickListener(this::onAgreeClick);
        binding.setOnDisagreeClickListener(this::onDisagreeClick);
        binding.setOnQuitClickListener(this::onQuitClick);

        // 1. 在代码开始前创建样式对象
        SpannableStringBuilder builder = new SpannableStringBuilder(StringResolver.resolve("", ""));
        SpannableStringBuilder forSecond = new SpannableStringBuilder(StringResolver.resolve("", ""));
        SpannableStringBuilder forThird = new SpannableStringBuilder(StringResolver.resolve("", ""));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", "")));
        // Color.parseColor throws IllegalArgumentException if a resolved string is not a colour it
        // recognises, so a bad value makes construction fail.
        ForegroundColorSpan ps = new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", "")));
        // 2. 创建用户协议的点击样式对象
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // This one span instance is attached to all three builders below, so the first
                // link range in every text opens this URL.
                BrowserActivity.start(getContext(), AppUrls.USER_AGREEMENT);
            }
        };
        // 3. 创建隐私政策的点击样式对象
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(getContext(), AppUrls.PRIVACY_POLICY);
            }
        };
        // 4. 设置点击范围（第一个样式由8～14位字符构成，第二个样式由15到23位构成）
        builder.setSpan(clickableSpan1, 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Span ends are exclusive, so 8..14 covers six characters and 15..23 covers eight, leaving
        // index 14 plain. The text must be at least 23 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        builder.setSpan(clickableSpan2, 15, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 5. 包装为可变的 CharacterStyle，每个范围各用一个对象
        // 6. 设置颜色
        builder.setSpan(CharacterStyle.wrap(colorSpan), 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Setting the same span object twice would just move it to the later range, so each wrap
        // call gives one range its own wrapper around the shared colour.
        builder.setSpan(CharacterStyle.wrap(colorSpan), 15, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 7. 将点击事件监听到设置到文本中
        binding.tvAgreement.setText(builder);
        // 8. 如果不设置这个，点击无效，因为TextView默认不会处理文本点击。如果不设置会导致SpannableStringBuilder的点击事件无效；
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // 4. 设置点击范围（第一个样式由3～7位字符构成，第二个样式由8到12位构成）
        forSecond.setSpan(clickableSpan1, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Here the links sit at 3..7 and 8..12, four characters each, so this text needs at least
        // 12 characters.
        forSecond.setSpan(clickableSpan2, 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 5. 包装为可变的 CharacterStyle，每个范围各用一个对象
        // 6. 设置颜色
        forSecond.setSpan(CharacterStyle.wrap(colorSpan), 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        forSecond.setSpan(CharacterStyle.wrap(colorSpan), 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 7. 将点击事件监听到设置到文本中
        binding.tvPrivacy.setText(forSecond);
        // 8. 如果不设置这个，点击无效，因为TextView默认不会处理文本点击。如果不设置会导致SpannableStringBuilder的点击事件无效；
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        forThird.setSpan(clickableSpan1, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Uses the same ranges and click spans as forSecond but is coloured with ps instead of
        // colorSpan.
        forThird.setSpan(clickableSpan2, 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 5. 包装为可变的 CharacterStyle，每个范围各用一个对象
        // 6. 设置颜色
        forThird.setSpan(CharacterStyle.wrap(ps), 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        forThird.setSpan(CharacterStyle.wrap(ps), 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 7. 将点击事件监听到设置到文本中
        binding.tvTerms.setText(forThird);
        // 8. 如果不设置这个，点击无效，因为TextView默认不会处理文本点击。如果不设置会导致SpannableStringBuilder的点击事件无效；
        binding.tvTerms.setMovementMethod(LinkMovementMethod.getInstance());

        // tvPolicy gets the same builder object as tvTerms, so both show the same text, links and
        // colour.
        binding.tvPolicy.setText(forThird);
        // 8. 如果不设置这个，点击无效，因为TextView默认不会处理文本点击。如果不设置会导致SpannableStringBuilder的点击事件无效；
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // Each button inverts its checkbox rather than setting it, so a second tap unticks it
        // again.
        binding.btnAgree.setOnClickListener(this::toggleAgreeBox);
        binding.btnSecond.setOnClickListener(this::toggleSecondBox);
    }

    private void onAgreeClick(View view) {
        // The agreement_agree_1 view is guarded by agreeCheck; any other view id is guarded by
        // secondCheck.
        if (view.getId() == R.id.agreement_agree_1) {
            if (!binding.agreeCheck.isChecked()) {
                // If the required box is not ticked, a short toast is shown and the method returns
                // before tracking, dismissing or notifying.
                ToastUtils.showToast(StringResolver.resolve("", ""), Toast.LENGTH_SHORT);
                return;
            }
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        } else {
            if (!binding.secondCheck.isChecked()) {
                ToastUtils.showToast(StringResolver.resolve("", ""), Toast.LENGTH_SHORT);
                return;
            }

            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }
        // Dismissal happens before onAgree, so the listener runs with the dialog already closed.
        dismiss();

        if (listener != null) {
            listener.onAgree();
        }
    }

    private void onDisagreeClick(View view) {
        // Does not dismiss or notify the listener; it only flips the flag and unticks agreeCheck,
        // so a later agreement_agree_1 click needs the box ticked again.
        binding.setAgreed(true);
        binding.agreeCheck.setChecked(false);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void onQuitClick(View view) {
        // The dialog is not dismissed here; it stays open unless the listener or the caller closes
        // it.
        binding.setAgreed(false);
        binding.secondCheck.setChecked(false);
        if (listener != null) {
            listener.onDisagree();
        }
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void toggleAgreeBox(View view) {
        boolean isChecked = binding.agreeCheck.isChecked();
        binding.agreeCheck.setChecked(!isChecked);
    }

    private void toggleSecondBox(View view) {
        boolean isChecked = binding.secondCheck.isChecked();
        binding.secondCheck.setChecked(!isChecked);
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id.
     */
    public final String getStringRes(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * Returns this so the call can be chained after construction and before show.
     */
    public AgreementDialog setListener(AgreementListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onShow() {
        super.onShow();
        // One event is tracked on every show, after the base class's onShow has run.
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

}
