/*
 * Shows a list of Membership plans in a RecyclerView and tracks which plan the user has picked.
 * Lists go through submitList to an AsyncListDiffer, which compares them off the main thread and
 * publishes a current list; every lookup by position reads that list. An item's type picks one of
 * two row layouts: upgrade when getType() is positive, detail otherwise. Tapping a row clears the
 * old selection flag, flags the tapped item and reports it through setSelectedItem to the optional
 * listener. Binding an item that is already flagged reports it the same way.
 */
package com.prisavia.ai.module.member;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemMemberDetailBinding;
import com.garnerix.pro.databinding.ItemMemberUpgradeBinding;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

import model.Membership;

import app.text.StringResolver;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    /**
     * Keys returned by getItemViewType and matched in onCreateViewHolder; the two values only need
     * to differ from each other.
     */
    public static final int VIEW_TYPE_DETAIL = 565;
    public static final int VIEW_TYPE_UPGRADE = 589;

    /**
     * Two entries count as the same item when their ids match. A row is redrawn only when name,
     * price, original price, duration or currency differ. The selected flag is not compared, so
     * selection redraws come only from the notifyItemChanged calls in the click handlers.
     */
    public final AsyncListDiffer<Membership> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<Membership>() {
        @Override
        public boolean areContentsTheSame(@NonNull Membership oldItem, @NonNull Membership newItem) {
            return Objects.equals(oldItem.getName(), newItem.getName()) &&
                    Objects.equals(oldItem.getPrice(), newItem.getPrice()) &&
                    Objects.equals(oldItem.getOriginalPrice(), newItem.getOriginalPrice()) &&
                    Objects.equals(oldItem.getDuration(), newItem.getDuration()) &&
                    Objects.equals(oldItem.getCurrency(), newItem.getCurrency());
        }

        @Override
        public boolean areItemsTheSame(@NonNull Membership oldItem, @NonNull Membership newItem) {
            return oldItem.getId() == newItem.getId();
        }
    });
    /**
     * Optional; while it is null, selection changes are only stored in selectedItem.
     */
    public OnSelectionListener selectionListener;
    /**
     * Shared by both holder types. The same object also carries its own selected flag, which the
     * click handlers keep in step.
     */
    public Membership selectedItem;

    @Override
    public long getItemId(int position) {
        // The id comes from the Membership itself; RecyclerView uses it only when stable ids are
        // enabled on the adapter.
        return differ.getCurrentList().get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        Membership item = differ.getCurrentList().get(position);
        // Any positive type, for example 1 or 2, gets the upgrade layout, while 0 and negative
        // types get the detail layout. onBindViewHolder repeats this test, so the two must change
        // together.
        if (item.getType() > 0) {
            return VIEW_TYPE_UPGRADE;
        }
        return VIEW_TYPE_DETAIL;
    }

    public Membership getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        Membership item = differ.getCurrentList().get(position);
        // The cast matches the holder that onCreateViewHolder built for the view type chosen by
        // the same test.
        if (item.getType() > 0) {
            ((UpgradeViewHolder) holder).bind(item);
        } else {
            ((DetailViewHolder) holder).bind(item);
        }
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_DETAIL:
                return new DetailViewHolder(ItemMemberDetailBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_UPGRADE:
                return new UpgradeViewHolder(ItemMemberUpgradeBinding.inflate(inflater, parent, false));
            default:
                // getItemViewType produces only the two constants, so any other view type ends
                // here with an exception.
                throw new IllegalArgumentException(StringResolver.resolve("", "") + viewType);
        }
    }

    /**
     * Stores the selection and passes the same value, null included, to the listener when one is
     * set.
     */
    public final void setSelectedItem(Membership selected) {
        this.selectedItem = selected;
        if (selectionListener != null) {
            selectionListener.onItemSelected(selected);
        }
    }

    public void setSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * The diff runs asynchronously, so getCurrentList() can still return the previous list right
     * after this call returns.
     */
    public void submitList(List<Membership> list) {
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public interface OnSelectionListener {
        void onItemSelected(Membership selectedItem);
    }

    /**
     * Common base that lets onCreateViewHolder return either row type.
     */
    public abstract static class MemberViewHolder extends RecyclerView.ViewHolder {

        public MemberViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static, so its click handler can read and change the adapter's selectedItem and differ.
     */
    public class UpgradeViewHolder extends MemberViewHolder {
        public final ItemMemberUpgradeBinding binding;

        public UpgradeViewHolder(@NonNull ItemMemberUpgradeBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            binding.setOnClickListener(view -> onItemClick(binding, view));
        }

        /**
         * The old item is unflagged and its row refreshed before the tapped item is flagged. The
         * tapped row is updated through its binding directly, not through notifyItemChanged.
         */
        private void onItemClick(ItemMemberUpgradeBinding binding, View view) {
            if (selectedItem != null) {
                selectedItem.setSelected(false);
                int index = differ.getCurrentList().indexOf(selectedItem);
                notifyItemChanged(index);
            }
            binding.getItem().setSelected(true);
            binding.setSelected(true);
            setSelectedItem(binding.getItem());
        }

        /**
         * A stored selection is replayed here. A flagged item becomes selectedItem and the
         * listener hears of it again every time the row is rebound, for example after scrolling.
         */
        public void bind(Membership item) {
            binding.setItem(item);
            binding.setSelected(item.isSelected());
            if (item.isSelected()) {
                setSelectedItem(item);
            }
        }
    }

    /**
     * Same selection handling as UpgradeViewHolder, on the detail layout.
     */
    public class DetailViewHolder extends MemberViewHolder {
        public final ItemMemberDetailBinding binding;

        public DetailViewHolder(@NonNull ItemMemberDetailBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            // Strike through the original price
            binding.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.setOnClickListener(view -> onItemClick(binding, view));
        }

        private void onItemClick(ItemMemberDetailBinding binding, View view) {
            if (selectedItem != null) {
                selectedItem.setSelected(false);
                int index = differ.getCurrentList().indexOf(selectedItem);
                notifyItemChanged(index);
            }
            binding.getItem().setSelected(true);
            binding.setSelected(true);
            setSelectedItem(binding.getItem());
        }

        /**
         * Like UpgradeViewHolder.bind: a flagged item is reported again each time it is bound.
         */
        public void bind(Membership item) {
            binding.setItem(item);
            binding.setSelected(item.isSelected());
            if (item.isSelected()) {
                setSelectedItem(item);
            }
        }
    }
}
