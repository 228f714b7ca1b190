/*
 * A grid adapter whose rows come from an AsyncListDiffer. submitList hands a list to the differ,
 * which compares it with the current one off the main thread and then sends the row changes to
 * this adapter. Rows match by id and count as unchanged while name, icon and VIP flag stay equal.
 * Each holder's binding carries its tool, and the click handler reads that tool at tap time.
 */
package app.video;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemVideoToolGridBinding;

import java.util.List;
import java.util.Objects;

import model.VideoTemplate;

/** The video tab's grid of video tools; a tap goes to the listener. */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    public interface OnToolClickListener {
        void onToolClick(VideoTemplate tool);
    }

    public final AsyncListDiffer<VideoTemplate> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<VideoTemplate>() {
        @Override
        public boolean areItemsTheSame(@NonNull VideoTemplate oldItem, @NonNull VideoTemplate newItem) {
            // Matching by id lets a tool that keeps its id move or update in place, instead of
            // being removed and inserted again.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull VideoTemplate oldItem, @NonNull VideoTemplate newItem) {
            // Only these three fields are compared, so a change elsewhere in a tool does not
            // rebind its row.
            return Objects.equals(oldItem.getName(), newItem.getName())
                    && Objects.equals(oldItem.getIcon(), newItem.getIcon())
                    && oldItem.isVip() == newItem.isVip();
        }
    });

    public OnToolClickListener onToolClickListener;

    public void setOnToolClickListener(OnToolClickListener listener) {
        this.onToolClickListener = listener;
    }

    public void submitList(List<VideoTemplate> list) {
        // Until the diff finishes, getItemCount and binding still use the previous list.
        differ.submitList(list);
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoToolGridBinding binding = ItemVideoToolGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ToolViewHolder holder = new ToolViewHolder(binding);
        // Set once per holder. Because it reads the binding's tool when tapped, a recycled holder
        // reports the tool bound to it now; with no listener set, taps are ignored.
        binding.setClickListener(v -> {
            VideoTemplate tool = binding.getTool();
            if (tool != null && onToolClickListener != null) {
                onToolClickListener.onToolClick(tool);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        holder.binding.setTool(differ.getCurrentList().get(position));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoToolGridBinding binding;

        public ToolViewHolder(ItemVideoToolGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
