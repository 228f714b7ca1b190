/*
 * Shows background music tracks in a RecyclerView and keeps one track selected and, optionally,
 * playing. Lists come in through submitList, which sets or restores the selected track before
 * handing the list to an AsyncListDiffer. Binding and item counts both read the differ's current
 * list. The selection is held in two places, selectedItem and each track's own selected and
 * playing flags. So a tap clears the old track's flags, sets the new one's, redraws the old row
 * and reports the choice through OnBgmSelectedListener.
 */
package com.prisavia.ai.module.video.create.config;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemVideoBgmListBinding;
import com.prisavia.ai.utils.EventReporter;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

import app.text.StringResolver;

import bean.BgmTrack;

public class BgmListAdapter extends RecyclerView.Adapter<BgmListAdapter.BgmViewHolder> {
    /**
     * The track last passed to setSelectedItem; its flags are the ones cleared when another row is
     * tapped.
     */
    public BgmTrack selectedItem;
    public OnBgmSelectedListener selectionListener;

    /**
     * Only submitList sets this; taps on rows do not change it.
     */
    public int selectedPosition;

    public class BgmViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoBgmListBinding binding;

        public BgmViewHolder(ItemVideoBgmListBinding b) {
            super(b.getRoot());
            this.binding = b;

            binding.setOnClickListener(view -> onItemClick(b, view));
        }

        private void onItemClick(ItemVideoBgmListBinding binding, View v) {
            BgmTrack bean = binding.getItem();
            if (bean == null) return;
            if (selectedItem != null) {
                selectedItem.setSelected(false);
                // Only a switch to a different track stops the old one; when the same track is
                // tapped again, its playing flag is left as it was so the toggle below can read
                // it.
                if (bean.getId() != selectedItem.getId()) {
                    selectedItem.setPlaying(false);
                }
                // The differ's content check ignores the selected and playing flags, so the
                // previously selected row has to be redrawn by hand.
                int lastSelected = differ.getCurrentList().indexOf(selectedItem);
                notifyItemChanged(lastSelected);
            }

            bean.setSelected(true);
            // Tapping the current track again flips its playing flag, and tapping any other track
            // starts it, so a playing track that is tapped again stops.
            bean.setPlaying(bean.getId() == selectedItem.getId() ? !selectedItem.isPlaying() : true);
            binding.setSelected(true);
            binding.setPlaying(bean.isPlaying());

            setSelectedItem(bean);

            String event;
            String key;
            // Id -99 is the entry that VideoConfigViewModel.loadConfig puts first in the list, and
            // it reports its own event whatever its playing flag; other tracks report one of two
            // events depending on whether they are now playing.
            if (bean.getId() == -99) {
                event = "icrE78ieFQ==\n";
                key = "vvr01vmuLGc=\n";
            } else {
                if (bean.isPlaying()) {
                    event = "j6beoM77Vw==\n";
                    key = "uJbumf/LYIM=\n";
                } else {
                    event = "mZrRxtfTWA==\n";
                    key = "rqrh/+bjYLc=\n";
                }
            }
            EventReporter.trackEvent(StringResolver.decode(event, key));
        }

        public void bind(BgmTrack item) {
            binding.setItem(item);
            binding.setSelected(item.isSelected());
            binding.setPlaying(item.isPlaying());
            // Binding a selected row selects it again, so the listener also fires whenever such a
            // row is bound, not only on taps.
            if (item.isSelected()) {
                setSelectedItem(item);
            }
        }
    }

    public interface OnBgmSelectedListener {
        void onSelected(BgmTrack listBean);
    }

    /**
     * Stops playback of the selected track and redraws its row, but leaves it selected.
     */
    public void clearSelection() {
        if (selectedItem != null) {
            selectedItem.setPlaying(false);
            int lastSelected = differ.getCurrentList().indexOf(selectedItem);
            notifyItemChanged(lastSelected);
        }
    }

    public void setSelectionListener(OnBgmSelectedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * The listener is called on every call, even when the same track is set again.
     */
    public final void setSelectedItem(BgmTrack item) {
        this.selectedItem = item;
        if (selectionListener != null) {
            selectionListener.onSelected(item);
        }
    }

    /**
     * Rows match by id and count as unchanged when their title and path match; the selected and
     * playing flags are ignored, which is why the tap and clear paths call notifyItemChanged
     * themselves.
     */
    public AsyncListDiffer<BgmTrack> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<BgmTrack>() {
        @Override
        public boolean areItemsTheSame(@NonNull BgmTrack oldItem, @NonNull BgmTrack newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull BgmTrack oldItem, @NonNull BgmTrack newItem) {
            return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                    && Objects.equals(oldItem.getPath(), newItem.getPath());
        }
    });

    @NonNull
    @Override
    public BgmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemVideoBgmListBinding binding = ItemVideoBgmListBinding.inflate(inflater, parent, false);
        return new BgmViewHolder(binding);
    }

    public void submitList(List<BgmTrack> list, int defaultSelectedPosition, Runnable callback) {
        // With nothing selected yet, the track at defaultSelectedPosition is selected; that index
        // must lie inside the list, and an empty list throws IndexOutOfBoundsException.
        if (selectedItem == null) {
            selectedPosition = defaultSelectedPosition;
            BgmTrack first = list.get(defaultSelectedPosition);
            first.setSelected(true);
            setSelectedItem(first);
        } else {
            // Otherwise the track with the selected id is looked up in the new list, e.g. id 7 in
            // [-99, 3, 7] gives position 2; if no id matches, the old object and old position
            // stay.
            for (BgmTrack item : list) {
                if (item.getId() == selectedItem.getId()) {
                    selectedPosition = list.indexOf(item);
                    item.setSelected(true);
                    setSelectedItem(item);
                    break;
                }
            }
        }
        // The differ diffs the list off the main thread and runs callback once the new list has
        // been committed.
        differ.submitList(list, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull BgmViewHolder holder, int position) {
        BgmTrack bean = differ.getCurrentList().get(position);
        holder.bind(bean);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public BgmTrack getSelectedItem() {
        return selectedItem;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
