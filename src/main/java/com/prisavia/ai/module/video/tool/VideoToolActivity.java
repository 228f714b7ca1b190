/*
 * Shows the video tools in a two-column grid. onCreate first prepares the header margin, grid
 * layout, adapter, spacing and layout animation. It then observes the view model's video list.
 * Each delivered list goes to the adapter, whose completion callback replays the layout animation
 * so the cards slide in. observeViewModel reads viewModel, so initViewModel must already have
 * assigned it.
 */
package com.prisavia.ai.module.video.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garnerix.pro.databinding.ActivityVideoToolBinding;
import com.prisavia.ai.utils.GridSpacingItemDecoration;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import adapters.VideoToolAdapter;

import statusbar.StatusBarUtils;

import androidx.annotation.Nullable;

@AndroidEntryPoint
public class VideoToolActivity extends Hilt_VideoToolActivity<ActivityVideoToolBinding> {
    public VideoToolViewModel viewModel;
    public VideoToolAdapter adapter;

    private void scheduleRecyclerAnimation() {
        binding.recyclerView.scheduleLayoutAnimation();
    }

    private void updateVideoList(List list) {
        // The animation is scheduled in the adapter's callback, after the new data is applied, so
        // it plays over the items that were just set.
        adapter.setData(list, () -> scheduleRecyclerAnimation());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoToolActivity.class);
        // NEW_TASK lets callers start the screen from a context that is not an activity, such as
        // the session context used by VideoV2ViewModel.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void applyTopMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.headerView.getLayoutParams();
        // isTransparentStatusBar returns true, so content draws under the status bar. The header
        // is pushed down by the bar's height to stay visible.
        params.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.headerView.setLayoutParams(params);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(VideoToolViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    public final void observeViewModel() {
        viewModel.getVideoList().observe(this, list -> updateVideoList(list));
    }

    public final void setupRecyclerView() {
        applyTopMargin();

        // The span count of 2 must match the first argument of the spacing decoration below, or
        // the spacing is computed for the wrong number of columns.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideoToolAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0.037037037f, 0.037037037f));

        AnimationSet set = new AnimationSet(true);
        // Each item starts one parent width to the right and slides horizontally to its place,
        // with no vertical movement, while fading in from 0 to 1.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(250L);

        // The column delay is 0 and the row delay is 0.25 of the 250 ms duration. Items in a row
        // start together, and each row starts 62.5 ms after the row above it: row 0 at 0 ms, row 1
        // at 62.5 ms, row 2 at 125 ms.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(set, 0f, 0.25f);
        controller.setOrder(GridLayoutAnimationController.ORDER_NORMAL);
        binding.recyclerView.setLayoutAnimation(controller);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist before the observer can deliver a list into it, so setup comes
        // before observation.
        setupRecyclerView();
        observeViewModel();
    }
}
