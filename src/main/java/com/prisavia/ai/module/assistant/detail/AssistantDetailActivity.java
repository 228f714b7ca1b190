package com.prisavia.ai.module.assistant.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.garnerix.pro.databinding.ActivityAssistantDetailBinding;
import com.prisavia.ai.base.BaseActivity;

import media.MediaItem;

/**
 * One assistant as the assistants tab opens it: its cover (carried over from the list's cell by a shared-element
 * transition), its name and its description, and a way back.
 */
public class AssistantDetailActivity extends BaseActivity<ActivityAssistantDetailBinding> {

    public static final String EXTRA_ITEM = "item";
    /** The shared element's name: the list's cover becomes this screen's cover. */
    public static final String TRANSITION_COVER = "assistant_cover";

    public static void start(Activity activity, MediaItem item, View coverView) {
        Intent intent = new Intent(activity, AssistantDetailActivity.class);
        intent.putExtra(EXTRA_ITEM, item);
        ViewCompat.setTransitionName(coverView, TRANSITION_COVER);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, coverView, TRANSITION_COVER);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaItem item = (MediaItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        if (item == null) {
            finish();
            return;
        }
        ViewCompat.setTransitionName(binding.coverView, TRANSITION_COVER);
        Glide.with(this).load(item.getCover()).into(binding.coverView);
        binding.nameView.setText(item.getTitle());
        binding.descriptionView.setText(item.getDescription());
        binding.backButton.setOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
    }
}
