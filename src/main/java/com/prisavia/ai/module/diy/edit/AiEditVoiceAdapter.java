/*
 * RecyclerView adapter that lists voice items with a single selection. Lists arrive through
 * submitList and are diffed by AsyncListDiffer. selectedVoice is shared state that the diff
 * callback, bind and the click handler all read and write. A click clears the old item's flag,
 * marks the new one, notifies the listener and redraws the old row. bind restores flags from
 * selectedVoice when rows are reused.
 */
package com.prisavia.ai.module.diy.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemAiEditVoiceBinding;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

import model.VoiceItem;

public class AiEditVoiceAdapter extends RecyclerView.Adapter<AiEditVoiceAdapter.VoiceViewHolder> {

    public final AsyncListDiffer<VoiceItem> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<VoiceItem>() {
        @Override
        public boolean areContentsTheSame(@NonNull VoiceItem oldItem, @NonNull VoiceItem newItem) {
            if (!Objects.equals(oldItem.getName(), newItem.getName())) {
                return false;
            }

            // With no selection yet, equal names mean equal contents, so flag changes alone cause
            // no rebind.
            if (selectedVoice == null) {
                return true;
            }

            // The item is unchanged only while its selection flag matches the current selection.
            int voiceId = selectedVoice.getId();
            int id = oldItem.getId();
            boolean selected = oldItem.isSelected();
            // Example: with id 3 selected, old item 3 flagged false returns false, and old item 5
            // flagged true also returns false, so both rows are rebound.
            if (voiceId == id) {
                return selected;
            } else {
                return !selected;
            }
        }

        @Override
        public boolean areItemsTheSame(@NonNull VoiceItem oldItem, @NonNull VoiceItem newItem) {
            return oldItem.getId() == newItem.getId();
        }
    });

    public VoiceItem selectedVoice;
    public OnVoiceSelectedListener selectionListener;

    public AiEditVoiceAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        int id = differ.getCurrentList().get(position).getId();
        // Id 0 falls back to the base adapter's default id; any other id is used as the stable id
        // directly.
        if (id == 0) {
            return super.getItemId(position);
        }

        return id;
    }

    @NonNull
    @Override
    public VoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemAiEditVoiceBinding itemBinding = ItemAiEditVoiceBinding.inflate(inflater, parent, false);
        return new VoiceViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceViewHolder holder, int position) {
        holder.bind(differ.getCurrentList().get(position));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * Only sets the new selection and its flag; clearing the previous item and redrawing its row
     * are left to the caller, as onItemClick does.
     */
    public final void selectVoice(VoiceItem voiceItem) {
        selectedVoice = voiceItem;
        voiceItem.setSelected(true);
        OnVoiceSelectedListener listener = selectionListener;
        if (listener != null) {
            listener.onVoiceSelected(selectedVoice);
        }
    }

    public void submitList(List<VoiceItem> data) {
        differ.submitList(data);
    }

    public interface OnVoiceSelectedListener {
        void onVoiceSelected(VoiceItem voiceItem);
    }

    public void setSelectionListener(OnVoiceSelectedListener listener) {
        this.selectionListener = listener;
    }

    public class VoiceViewHolder extends RecyclerView.ViewHolder {

        public final ItemAiEditVoiceBinding binding;

        public VoiceViewHolder(@NonNull ItemAiEditVoiceBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.setOnItemClick(v -> onItemClick(itemBinding, v));
        }


        private void onItemClick(ItemAiEditVoiceBinding itemBinding, View view) {
            VoiceItem voiceItem = itemBinding.getVoice();
            int index = -1;
            // Clicking the item that is already selected skips clearing, so index stays -1 and no
            // other row is redrawn.
            if (selectedVoice != null && selectedVoice != voiceItem) {
                index = differ.getCurrentList().indexOf(selectedVoice);
                selectedVoice.setSelected(false);
            }

            selectVoice(voiceItem);
            if (index != -1) {
                AiEditVoiceAdapter.this.notifyItemChanged(index);
            }
            // The clicked row is updated through its own binding rather than with
            // notifyItemChanged.
            itemBinding.setIsSelected(Boolean.TRUE);
        }

        public void bind(VoiceItem voiceItem) {
            if (voiceItem == null) {
                return;
            }
            // When a selection exists, each bound item's flag is rewritten by comparing ids;
            // otherwise the first bound item already flagged becomes the selection.
            if (selectedVoice != null) {
                voiceItem.setSelected(selectedVoice.getId() == voiceItem.getId());
            } else if (voiceItem.isSelected()) {
                selectedVoice = voiceItem;
            }
            binding.setVoice(voiceItem);
            binding.setIsSelected(voiceItem.isSelected());
        }
    }
}
