/*
 * Hosts the feedback screen: launch opens it, initViewModel fetches FeedbackViewModel and hands it
 * to the layout binding, and onCreate subscribes to the view model's close event. When that event
 * fires, the screen ends with finishAfterTransition. The toolbar is turned off, and the status bar
 * takes the primary background color.
 */
package com.prisavia.ai.module.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityFeedbackBinding;

import androidx.annotation.Nullable;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * description 反馈页面
 */
@AndroidEntryPoint
public class FeedbackActivity extends Hilt_FeedbackActivity<ActivityFeedbackBinding> {
    public FeedbackViewModel viewModel;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // A non-Activity Context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(FeedbackViewModel.class);
        binding.bindViewModel(viewModel);
    }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bgColorPrimary));
        // Reads viewModel, so this must run after initViewModel has assigned it.
        observeCloseEvent();
    }

    public final void observeCloseEvent() {
        viewModel.getCloseEvent().observe(this, this::onCloseEvent);
    }

    private void onCloseEvent(Object unused) {
        finishAfterTransition();
    }
}
