/*
 * Screen that lists the user's videos. onCreate wires the back button and the list, observes
 * MyVideoViewModel's list, registers the detail launcher and asks for the first load. Tapping a
 * row reaches openDetail through the adapter, which starts the detail screen with only the video's
 * id. An OK result from that screen triggers another load, and every new list goes through
 * showVideos into the adapter and the empty-state text.
 */
package com.prisavia.ai.module.video.myvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnerix.pro.databinding.ActivityMyVideoBinding;
import com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailActivity;

import java.util.List;

import com.prisavia.ai.module.video.MyWorksAdapter;

import dagger.hilt.android.AndroidEntryPoint;
import model.VideoDetail;

/** The user's videos (newest first); a video opens its detail, and the list is loaded again when the detail returns. */
@AndroidEntryPoint
public class MyVideoActivity extends Hilt_MyVideoActivity<ActivityMyVideoBinding> {

    public MyVideoViewModel viewModel;
    /**
     * WORK is a static field, so it is already set when this instance field is built, even though
     * it is declared further down.
     */
    public final MyWorksAdapter<VideoDetail> adapter = new MyWorksAdapter<>(WORK, this::openDetail);
    public ActivityResultLauncher<Intent> detailLauncher;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyVideoActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(MyVideoViewModel.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.backButton.setOnClickListener(v -> viewModel.close());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getVideos().observe(this, this::showVideos);
        // The Activity Result API requires registering before the activity is started, which is
        // why this happens in onCreate rather than in openDetail.
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only RESULT_OK reloads; a cancelled or backed-out detail screen leaves the list as
            // it was.
            if (result.getResultCode() == RESULT_OK) {
                viewModel.loadVideos();
            }
        });
        viewModel.loadVideos();
    }

    private void openDetail(VideoDetail video) {
        Intent intent = new Intent(this, MyVideoDetailActivity.class);
        // Only the id crosses to the detail screen, which must look the video up again from it.
        intent.putExtra(MyVideoDetailActivity.EXTRA_VIDEO_ID, video.getId());
        detailLauncher.launch(intent);
    }

    private void showVideos(List<VideoDetail> videos) {
        adapter.setData(videos);
        // A null list is treated the same as an empty one, so the empty text shows for null and
        // for zero videos alike.
        binding.emptyText.setVisibility(videos == null || videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** What a row of this list shows of a {@link VideoDetail}. */
    public static final MyWorksAdapter.Work<VideoDetail> WORK = new MyWorksAdapter.Work<VideoDetail>() {
        @Override
        public String title(VideoDetail work) {
            return work.getTitle();
        }

        @Override
        public int status(VideoDetail work) {
            return work.getStatus();
        }

        @Override
        public long createdTime(VideoDetail work) {
            return work.getCreatedTime();
        }

        @Override
        public String cover(VideoDetail work) {
            return work.getCoverUrl();
        }

        @Override
        public String detail(VideoDetail work) {
            // Rows of this list carry no detail text; null is returned for every video.
            return null;
        }
    };
}
