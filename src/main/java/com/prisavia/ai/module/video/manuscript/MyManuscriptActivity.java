package com.prisavia.ai.module.video.manuscript;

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
import com.garnerix.pro.databinding.ActivityMyManuscriptBinding;
import com.garnerix.pro.databinding.ItemMyManuscriptBinding;
import com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailActivity;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import model.ManuscriptInfo;

/**
 * The user's video scripts (newest first); a script opens its detail, and the list is loaded again when the detail
 * returns a deleted script or one made into a video again.
 */
@AndroidEntryPoint
public class MyManuscriptActivity extends Hilt_MyManuscriptActivity<ActivityMyManuscriptBinding> {

    public MyManuscriptViewModel viewModel;
    public final ManuscriptAdapter adapter = new ManuscriptAdapter(this::openDetail);
    public ActivityResultLauncher<Intent> detailLauncher;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyManuscriptActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(MyManuscriptViewModel.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.backButton.setOnClickListener(v -> viewModel.close());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getManuscripts().observe(this, this::showManuscripts);
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK
                    || result.getResultCode() == ManuscriptDetailActivity.RESULT_DELETED) {
                viewModel.loadManuscripts();
            }
        });
        viewModel.loadManuscripts();
    }

    private void openDetail(ManuscriptInfo manuscript) {
        Intent intent = new Intent(this, ManuscriptDetailActivity.class);
        intent.putExtra(ManuscriptDetailActivity.EXTRA_MANUSCRIPT_ID, manuscript.getId());
        detailLauncher.launch(intent);
    }

    private void showManuscripts(List<ManuscriptInfo> manuscripts) {
        adapter.setData(manuscripts);
        binding.emptyText.setVisibility(manuscripts == null || manuscripts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static class ManuscriptAdapter extends RecyclerView.Adapter<ManuscriptAdapter.ViewHolder> {
        public final List<ManuscriptInfo> data = new ArrayList<>();
        public final java.util.function.Consumer<ManuscriptInfo> onClick;

        public ManuscriptAdapter(java.util.function.Consumer<ManuscriptInfo> onClick) {
            this.onClick = onClick;
        }

        public void setData(List<ManuscriptInfo> manuscripts) {
            data.clear();
            if (manuscripts != null) {
                data.addAll(manuscripts);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemMyManuscriptBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ManuscriptInfo manuscript = data.get(position);
            Context context = holder.itemView.getContext();
            holder.binding.titleText.setText(manuscript.getTitle());
            String status = context.getString(manuscript.getStatus() == 2 ? R.string.video_status_done : R.string.video_status_making);
            holder.binding.infoText.setText(status + "  " + DateFormat.format("yyyy-MM-dd HH:mm", manuscript.getCreatedTime())
                    + "\n" + manuscript.getContent());
            Glide.with(holder.binding.cover).load(manuscript.getCover()).into(holder.binding.cover);
            holder.itemView.setOnClickListener(v -> onClick.accept(manuscript));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final ItemMyManuscriptBinding binding;

            public ViewHolder(ItemMyManuscriptBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
