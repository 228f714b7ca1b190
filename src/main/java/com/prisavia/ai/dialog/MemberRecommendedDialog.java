/*
 * Presents a recommended membership next to the user's current one and reports which of the two
 * the user picks. Callers pass both members to setMembers before showing; that fills the text, and
 * the choice buttons read the stored members. onShow hides the close button, schedules it to
 * reappear after three seconds and tracks an event with the current member's id. The dialog is
 * non-cancelable, so during that delay only the two choice buttons can close it. onDismiss
 * disposes the pending task.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogMemberRecommendedBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.disposables.Disposable;

import rx.RxUtils;

import model.Membership;

import app.text.StringResolver;

@BaseDialog.Config(height = false)
public class MemberRecommendedDialog extends BaseDialog<DialogMemberRecommendedBinding> {
    
    
    /**
     * Handle to the scheduled reveal of the close button; it stays null until the first show.
     */
    public Disposable countdownTask;
    
    public MemberRecommendedDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(false);
        binding.setOnConfirm(this::onConfirmClicked);
        binding.setOnCurrentMember(this::onCurrentMemberClicked);
        binding.setOnClose(this::onCloseClicked);
    }
    
    private void onConfirmClicked(View view) {
        // If setMembers was never called, the button does nothing and the dialog stays open.
        if (recommendedMember == null) return;
        if (listener != null) {
            listener.onConfirm(recommendedMember);
        }
        dismiss();
        
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }
    
    private void onCurrentMemberClicked(View view) {
        if (currentMember == null) return;
        if (listener != null) {
            listener.onCurrentMember(currentMember);
        }
        dismiss();
        
        // Tracks the event after dismissal, with the chosen member's id as a parameter.
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""),
                                           StringUtils.buildParams(StringResolver.resolve("", ""), currentMember.getId()));
        
    }
    
    private void onCloseClicked(View v) {
        dismiss();
    }
    
    public MemberRecommendedListener listener;
    
    public Membership recommendedMember;
    
    public Membership currentMember;
    
    public MemberRecommendedDialog setMembers(Membership currentMember, Membership recommendedMember) {
        this.currentMember = currentMember;
        this.recommendedMember = recommendedMember;
        
        Context c = binding.tvContent.getContext();
        
        // Both members must be non-null here, because their names are read unconditionally.
        String content = c.getString(R.string.member_recommended_content, recommendedMember.getName(), currentMember.getName());
        String highlight = c.getString(R.string.member_recommended_content_2);
        
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // indexOf returns -1 when the highlight string isn't found in content, and setSpan then
        // throws, so the two string resources must stay consistent. For example, a highlight found
        // at index 10 with length 4 colors characters 10 to 13.
        builder.setSpan(new android.text.style.ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", ""))),
                        content.indexOf(highlight),
                        content.indexOf(highlight) + highlight.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.tvContent.setText(builder);
        
        binding.tvConfirm.setText(c.getString(R.string.member_recommended_confirm, recommendedMember.getName()));
        
        return this;
    }
    
    public MemberRecommendedDialog setListener(MemberRecommendedListener listener) {
        this.listener = listener;
        return this;
    }
    
    
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (countdownTask != null) {
            // Stops the pending callback so it can't change the close button after the dialog has
            // closed.
            countdownTask.dispose();
        }
    }
    
    @Override
    public void onShow() {
        super.onShow();
        binding.setShowClose(false);
        // The close button appears only after a three second delay
        countdownTask = RxUtils.schedule(3000, TimeUnit.MILLISECONDS, this::onCountdownFinished);
        
        // The event reports 0 when no current member has been set.
        long id = 0;
        if (currentMember != null) {
            id = currentMember.getId();
        }
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""),
                                           StringUtils.buildParams(StringResolver.resolve("", ""), id));
        
    }
    
    private void onCountdownFinished() throws Throwable {
        binding.setShowClose(true);
    }
    
    public interface MemberRecommendedListener {
        
        void onConfirm(Membership recommendedMember);
        
        void onCurrentMember(Membership currentMember);
    }
}
