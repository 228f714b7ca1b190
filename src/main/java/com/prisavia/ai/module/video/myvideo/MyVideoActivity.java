package com.prisavia.ai.module.video.myvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityMyVideoBinding;
import com.garnerix.pro.databinding.ItemMyVideoBinding;
import com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import model.VideoDetail;

/** The user's videos (newest first); a video opens its detail, and the list is loaded again when the detail returns. */
@AndroidEntryPoint
public class MyVideoActivity extends Hilt_MyVideoActivity<ActivityMyVideoBinding> {

    public MyVideoViewModel viewModel;
    public final VideoAdapter adapter = new VideoAdapter(this::openDetail);
    public ActivityResultLauncher<Intent> detailLauncher;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyVideoActivity.class);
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
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                viewModel.loadVideos();
            }
        });
        viewModel.loadVideos();
    }

    private void openDetail(VideoDetail video) {
        Intent intent = new Intent(this, MyVideoDetailActivity.class);
        intent.putExtra(MyVideoDetailActivity.EXTRA_VIDEO_ID, video.getId());
        detailLauncher.launch(intent);
    }

    private void showVideos(List<VideoDetail> videos) {
        adapter.setData(videos);
        binding.emptyText.setVisibility(videos == null || videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
        public final List<VideoDetail> data = new ArrayList<>();
        public final java.util.function.Consumer<VideoDetail> onClick;

        public VideoAdapter(java.util.function.Consumer<VideoDetail> onClick) {
            this.onClick = onClick;
        }

        public void setData(List<VideoDetail> videos) {
            data.clear();
            if (videos != null) {
                data.addAll(videos);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemMyVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            VideoDetail video = data.get(position);
            Context context = holder.itemView.getContext();
            holder.binding.titleText.setText(video.getTitle());
            String status = context.getString(video.getStatus() == 2 ? R.string.video_status_done : R.string.video_status_making);
            holder.binding.infoText.setText(status + "  " + DateFormat.format("yyyy-MM-dd HH:mm", video.getCreatedTime()));
            Glide.with(holder.binding.cover).load(video.getCoverUrl()).into(holder.binding.cover);
            holder.itemView.setOnClickListener(v -> onClick.accept(video));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final ItemMyVideoBinding binding;

            public ViewHolder(ItemMyVideoBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
