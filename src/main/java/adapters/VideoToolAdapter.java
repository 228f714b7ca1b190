/*
 * Shows template videos in a RecyclerView whose rows come from an AsyncListDiffer. setData hands a
 * new list to the differ, which works out the changes off the main thread and then updates the
 * rows. getItemCount and onBindViewHolder both read the differ's current list. Each row's binding
 * gets one click listener when it is created, and that listener reads whichever bean is bound when
 * the tap happens, so a recycled row opens its current video.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemVideoTemplateGridBinding;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.module.video.sample.VideoSampleActivity;

import java.util.List;
import java.util.Objects;

/** The video tool screen's grid of all template videos; a tap plays that video in the sample player. */
public class VideoToolAdapter extends RecyclerView.Adapter<VideoToolAdapter.VideoViewHolder> {

    /**
     * Rows match by id. A row with the same id is redrawn only when its title or thumbnail
     * changed, so a change to any other field doesn't refresh it.
     */
    public final AsyncListDiffer<VideoListBean> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<VideoListBean>() {
        @Override
        public boolean areItemsTheSame(@NonNull VideoListBean oldItem, @NonNull VideoListBean newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull VideoListBean oldItem, @NonNull VideoListBean newItem) {
            return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                    && Objects.equals(oldItem.getThumbnail(), newItem.getThumbnail());
        }
    });

    /** Shows the list; {@code onShown} runs once it is in place (the screen then plays the grid's entry animation). */
    public void setData(List<VideoListBean> list, Runnable onShown) {
        // Until the differ commits the new list, getCurrentList still returns the old one; onShown
        // runs after that switch.
        differ.submitList(list, onShown);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoTemplateGridBinding binding = ItemVideoTemplateGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is set once per holder rather than on every bind. The null check skips a
        // tap on a row that has no bean bound yet.
        binding.setClickListener(v -> {
            VideoListBean bean = binding.getBean();
            if (bean != null) {
                VideoSampleActivity.start(v.getContext(), bean.getId());
            }
        });
        return new VideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // The position indexes the same current list that getItemCount counts, so the two stay in
        // step.
        holder.binding.setBean(differ.getCurrentList().get(position));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoTemplateGridBinding binding;

        public VideoViewHolder(ItemVideoTemplateGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
