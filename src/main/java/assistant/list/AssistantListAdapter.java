/*
 * Supplies a RecyclerView with MediaItem rows through an AsyncListDiffer, which works out list
 * changes in the background and dispatches fine-grained updates to this adapter. Each row is a
 * data-bound layout whose click handler forwards the bound item and its cover view to a single
 * optional listener. Rows are matched by id and count as unchanged when both title and description
 * are equal.
 */
package assistant.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemAssistantCommonListBinding;

import java.util.List;

import androidx.annotation.NonNull;

import media.MediaItem;

public class AssistantListAdapter extends RecyclerView.Adapter<AssistantListAdapter.AssistantViewHolder> {

    public interface OnItemClickListener{
        void onItemClick(MediaItem item, View view);
    }

    /**
     * Holds the list currently on screen; every position lookup and the item count read
     * getCurrentList from here.
     */
    public final AsyncListDiffer<MediaItem> differ;
    public OnItemClickListener listener;

    public class AssistantViewHolder extends RecyclerView.ViewHolder  {

        public final ItemAssistantCommonListBinding binding;

        public AssistantViewHolder(@NonNull ItemAssistantCommonListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The item is read at click time rather than captured here, so a recycled holder
            // reports whatever item was bound to it most recently.
            binding.setClickListener(view -> handleClick(binding, view));
        }

        private void handleClick(ItemAssistantCommonListBinding binding, View view) {
            // A click that arrives before any item has been bound is ignored.
            if (binding.getItem() == null) {
                return;
            }

            if(listener != null){
                // Passes the cover view, not the view that was clicked, as the view argument.
                listener.onItemClick(binding.getItem(), binding.coverView);
            }
        }
        

        public void bindItem(MediaItem item) {
            binding.setItem(item);
        }

    }

    public AssistantListAdapter() {
        this.differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<MediaItem>() {
            @Override
            public boolean areContentsTheSame(@NonNull MediaItem oldItem, @NonNull MediaItem newItem) {
                // Only title and description decide whether a row is rebound; changes to any other
                // field do not refresh it.
                return oldItem.getTitle().equals(newItem.getTitle()) && oldItem.getDescription().equals(newItem.getDescription());
            }

            @Override
            public boolean areItemsTheSame(@NonNull MediaItem oldItem, @NonNull MediaItem newItem) {
                // Identity is by id, so an item whose text changed keeps its position and gets a
                // rebind instead of a remove-and-insert.
                return oldItem.getId() == newItem.getId();
            }
            
        });
    }

    @Override
    public long getItemId(int position) {
        return differ.getCurrentList().get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull AssistantViewHolder holder, int position) {
        holder.bindItem(differ.getCurrentList().get(position));
    }

    @NonNull
    @Override
    public AssistantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AssistantViewHolder(ItemAssistantCommonListBinding.inflate(inflater, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<MediaItem> list) {
        // The diff runs asynchronously, so getCurrentList shows the new list only after the result
        // is dispatched; AsyncListDiffer ignores a resubmission of the same list instance.
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
