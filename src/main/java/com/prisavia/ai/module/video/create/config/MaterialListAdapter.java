/*
 * Holds the material list in an AsyncListDiffer and keeps the selection in three places that must
 * agree: each item's selected flag, selectedItem and selectedPosition. submitList carries an
 * earlier selection over by id, or falls back to a clamped default position. onItemClick moves the
 * selection, clears the old item's flags and redraws both rows. setSelectedItem notifies the
 * listener, so the listener hears both of selections made by submitList and of taps.
 */
package com.prisavia.ai.module.video.create.config;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemVideoMaterialListBinding;

import java.util.List;
import java.util.Objects;

import bean.MaterialItem;

/**
 * The materials of the making settings: one is selected at a time (the video is made with it); tapping a moving
 * material also starts or stops its preview. The listener hears of every selection.
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.MaterialViewHolder> {

    public interface OnMaterialSelectedListener {
        void onSelected(MaterialItem item);
    }

    /**
     * Held by reference, and onItemClick compares items with ==, so only an object from the
     * current list counts as the selected one.
     */
    public MaterialItem selectedItem;
    public OnMaterialSelectedListener selectionListener;
    public int selectedPosition;

    public final AsyncListDiffer<MaterialItem> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<MaterialItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull MaterialItem oldItem, @NonNull MaterialItem newItem) {
            // Items match by id, so a material whose name, cover or path changed is redrawn in
            // place rather than replaced.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull MaterialItem oldItem, @NonNull MaterialItem newItem) {
            return Objects.equals(oldItem.getName(), newItem.getName())
                    && Objects.equals(oldItem.getCoverUrl(), newItem.getCoverUrl())
                    && Objects.equals(oldItem.getPath(), newItem.getPath());
        }
    });

    public void setSelectionListener(OnMaterialSelectedListener listener) {
        this.selectionListener = listener;
    }

    /** Shows the list with the item at {@code defaultSelectedPosition} selected (or the one selected before). */
    public void submitList(List<MaterialItem> list, int defaultSelectedPosition, Runnable callback) {
        // Matching by id keeps a selection across a fresh list, e.g. selected id 7 moving from
        // index 2 to index 5 stays selected, and selectedPosition becomes 5.
        MaterialItem select = null;
        if (selectedItem != null) {
            for (MaterialItem item : list) {
                if (item.getId() == selectedItem.getId()) {
                    select = item;
                    break;
                }
            }
        }
        if (select == null && !list.isEmpty()) {
            // Clamps the default position: with 3 items, 10 picks index 2 and -1 picks index 0; an
            // empty list selects nothing.
            select = list.get(Math.max(0, Math.min(defaultSelectedPosition, list.size() - 1)));
        }
        if (select != null) {
            // The flag goes on the object from the new list, because each row draws from its own
            // item's flag.
            select.setSelected(true);
            selectedPosition = list.indexOf(select);
            setSelectedItem(select);
        }
        // The diff is computed off the main thread; selectedPosition already refers to the new
        // list before it is committed and the callback runs.
        differ.submitList(list, callback);
    }

    /** Stops the preview mark of the selected material (the selection stays). */
    public void clearSelection() {
        if (selectedItem != null) {
            selectedItem.setPlaying(false);
            // Redraws only that row, so its preview mark goes off while it stays selected.
            notifyItemChanged(differ.getCurrentList().indexOf(selectedItem));
        }
    }

    public final void setSelectedItem(MaterialItem item) {
        this.selectedItem = item;
        if (selectionListener != null) {
            selectionListener.onSelected(item);
        }
    }

    public MaterialItem getSelectedItem() {
        return selectedItem;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void onItemClick(MaterialItem item) {
        List<MaterialItem> list = differ.getCurrentList();
        // The previous item is deselected only when a different item is tapped; its row is redrawn
        // at its index in the current list.
        if (selectedItem != null && selectedItem != item) {
            selectedItem.setSelected(false);
            selectedItem.setPlaying(false);
            notifyItemChanged(list.indexOf(selectedItem));
        }
        // A repeat tap on the selected moving material toggles its preview (playing becomes
        // stopped, stopped becomes playing); a first tap starts it, and a still material never
        // plays.
        boolean again = selectedItem == item;
        item.setSelected(true);
        item.setPlaying(item.isVideo() && (!again || !item.isPlaying()));
        selectedPosition = list.indexOf(item);
        notifyItemChanged(selectedPosition);
        // The listener is told on every tap, repeat taps included.
        setSelectedItem(item);
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoMaterialListBinding binding = ItemVideoMaterialListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Set once per holder; it reads the item bound at tap time, so a recycled row acts on its
        // current item.
        binding.setOnClickListener(v -> {
            MaterialItem item = binding.getItem();
            if (item != null) {
                onItemClick(item);
            }
        });
        return new MaterialViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
        MaterialItem item = differ.getCurrentList().get(position);
        holder.binding.setItem(item);
        // The flags are copied into the binding only at bind time, so a changed flag shows only
        // after notifyItemChanged.
        holder.binding.setSelected(item.isSelected());
        holder.binding.setPlaying(item.isPlaying());
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class MaterialViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoMaterialListBinding binding;

        public MaterialViewHolder(ItemVideoMaterialListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
