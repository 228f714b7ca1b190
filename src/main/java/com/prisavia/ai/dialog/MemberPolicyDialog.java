/*
 * Shows policy text with a tappable link section and reports agreement through
 * MemberPolicyListener. The constructor builds the styled text once. Characters 14 to 21 get a
 * color span and a click handler that opens the policy URL in BrowserActivity. Agree calls the
 * listener and then closes; cancel only closes, and the dialog can't be dismissed any other way.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogMemberPolicyBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.module.browser.BrowserActivity;

import app.AppContext;

import androidx.annotation.NonNull;

import app.text.StringResolver;

import app.strings.AppUrls;

public class MemberPolicyDialog extends BaseDialog<DialogMemberPolicyBinding> {
    
    public MemberPolicyDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        
        setCancelable(false);
        binding.setOnCancel(this::onCancelClicked);
        binding.setOnConfirm(this::onConfirmClicked);
        
        SpannableStringBuilder builder = new SpannableStringBuilder(StringResolver.resolve("", ""));
        // parseColor throws IllegalArgumentException if the string isn't a valid color.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", "")));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Starts the browser with the application context, not with the dialog's own
                // context.
                BrowserActivity.start(AppContext.get(), AppUrls.MEMBER_POLICY_URL);
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super skips the default link color and underline, so the
                // ForegroundColorSpan alone sets the color.
                ds.setUnderlineText(false);
            }
        };
        
        // The end offset is exclusive, so the resolved text must be at least 22 characters long or
        // setSpan throws.
        builder.setSpan(clickableSpan, 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(CharacterStyle.wrap(span), 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvContent.setText(builder);
        // Without LinkMovementMethod the TextView doesn't route taps to the ClickableSpan.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        
    }
    
    public MemberPolicyListener listener;
    
    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onAgree();
        }
        dismiss();
    }
    
    private void onCancelClicked(View v) {
        dismiss();
    }
    
    public MemberPolicyDialog setListener(MemberPolicyListener listener) {
        this.listener = listener;
        return this;
    }
    
    public interface MemberPolicyListener {
        void onAgree();
    }
}
