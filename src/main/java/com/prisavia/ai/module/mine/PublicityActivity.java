/*
 * Opens a static publicity page whose toolbar's navigation button closes it. start works from both
 * activity and non-activity contexts.
 */
package com.prisavia.ai.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garnerix.pro.databinding.ActivityPublicityBinding;

import dagger.hilt.android.AndroidEntryPoint;

/** The publicity page opened from the mine tab: a titled page with its text and a back button. */
@AndroidEntryPoint
public class PublicityActivity extends Hilt_PublicityActivity<ActivityPublicityBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, PublicityActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires a new task. An Activity context keeps the page in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finishAfterTransition plays any shared-element return transition before closing, where a
        // plain finish would not.
        binding.toolbar.setNavigationOnClickListener(v -> finishAfterTransition());
    }
}
