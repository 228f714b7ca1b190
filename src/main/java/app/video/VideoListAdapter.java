/*
 * Shows video entries in a RecyclerView. The entries are held in an AsyncListDiffer, which
 * compares old and new lists off the main thread and posts the resulting change notifications to
 * this adapter. Each row's data-binding layout carries its bean, and tapping a row opens
 * CreateTemplateActivity for that bean.
 */
package app.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemVideoToolListBinding;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.module.video.create.CreateTemplateActivity;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    public final AsyncListDiffer<VideoListBean> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<VideoListBean>() {
        @Override
        public boolean areItemsTheSame(@NonNull VideoListBean oldList, @NonNull VideoListBean newList) {
            // Rows are matched by id, so an entry that keeps its id is updated in place rather
            // than removed and reinserted.
            return oldList.getId() == newList.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull VideoListBean oldList, @NonNull VideoListBean newList) {
            // Only title and thumbnail are compared, so a bean that changes only other fields
            // keeps its old row binding.
            return Objects.equals(oldList.getTitle(), newList.getTitle()) &&
                    Objects.equals(oldList.getThumbnail(), newList.getThumbnail());
        }
    });

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemVideoToolListBinding binding = ItemVideoToolListBinding.inflate(inflater, parent, false);
        return new VideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoListBean bean = differ.getCurrentList().get(position);
        holder.bind(bean);
    }

    @Override
    public int getItemCount() {
        // The count comes from the differ's current list, which changes only when a diff finishes,
        // so positions index that same list.
        return differ.getCurrentList().size();
    }

    public void submitList(List<VideoListBean> list) {
        // AsyncListDiffer ignores a list it already holds, so changes must arrive as a new list
        // instance.
        differ.submitList(list);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public final ItemVideoToolListBinding binding;

        public VideoViewHolder(ItemVideoToolListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder; the bean is read at click time, so a recycled holder opens
            // whichever bean was last bound.
            binding.setClickListener(view -> {
                onItemClick(binding, view);
            });
        }

        public static void onItemClick(ItemVideoToolListBinding binding, View v) {
            VideoListBean bean = binding.getBean();
            // No bean has been bound yet, so the tap does nothing.
            if (bean == null) {
                return;
            }
            CreateTemplateActivity.start(v.getContext(), bean);
        }

        public void bind(VideoListBean bean) {
            binding.setBean(bean);
        }
    }
}
