/*
 * Loading screen in the AI edit flow. The toolbar navigation and the close button both end the
 * host activity with RESULT_OK and an empty intent. The copy button puts part of the shown text on
 * the clipboard. Listeners are attached in onViewCreated, once the binding exists. Each user
 * action and each resume reports an event through EventReporter.
 */
package com.prisavia.ai.module.diy.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.FragmentAiEditLoadingBinding;
import com.prisavia.ai.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringResolver;

@AndroidEntryPoint
public class AiEditLoadingFragment extends Hilt_AiEditLoadingFragment<FragmentAiEditLoadingBinding> {

    // Consumes clicks on the root view.
    public static void onRootClick(View view) {
    }

    private void onNavigationClick(View view) {
        finishWithResult();
        com.prisavia.ai.utils.EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void onCopyClick(View view) {
        // Copies only the piece at index 1 after splitting the displayed content by a resolved
        // separator, so the text must contain that separator at least once.
        clipboard.ClipboardUtils.copyText(StringResolver.resolve("", ""), binding.tvContent.getText().toString().split(StringResolver.resolve("", ""))[1]);
        ToastUtils.showToastResource(R.string.chat_copy_success, 0);
        com.prisavia.ai.utils.EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void onCloseClick(View view) {
        finishWithResult();
        com.prisavia.ai.utils.EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    /**
     * The result intent carries no extras, and requireActivity throws if the fragment is not
     * attached to an activity.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.prisavia.ai.utils.EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.btnCopy.setOnClickListener(this::onCopyClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);
        // Registering any listener makes the root clickable, so taps on empty space stop here
        // instead of reaching views behind the fragment.
        binding.getRoot().setOnClickListener(AiEditLoadingFragment::onRootClick);
    }
}
