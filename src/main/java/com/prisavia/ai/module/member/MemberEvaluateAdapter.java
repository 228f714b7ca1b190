/*
 * Shows the review list on the member screen by binding each EvaluateUI item to an inflated item
 * layout. An AsyncListDiffer diffs each list given to submitList off the main thread and then
 * posts only the changed rows to this adapter. Item counts and binds read the differ's current
 * list.
 */
package com.prisavia.ai.module.member;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemMemberEvaluateBinding;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

import model.EvaluateUI;

public class MemberEvaluateAdapter extends RecyclerView.Adapter<MemberEvaluateAdapter.EvaluateViewHolder> {
    public final AsyncListDiffer<EvaluateUI> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<EvaluateUI>() {
        @Override
        public boolean areItemsTheSame(@NonNull EvaluateUI oldItem, @NonNull EvaluateUI newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull EvaluateUI oldItem, @NonNull EvaluateUI newItem) {
            return oldItem.getContentKey() == newItem.getContentKey();
        }
    });

    @Override
    public void onBindViewHolder(@NonNull EvaluateViewHolder holder, int position) {
        // Reads the differ's list rather than a local copy, so position refers to the list the
        // adapter last dispatched.
        holder.bind(differ.getCurrentList().get(position));
    }

    @NonNull
    @Override
    public MemberEvaluateAdapter.EvaluateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MemberEvaluateAdapter.EvaluateViewHolder(
                ItemMemberEvaluateBinding.inflate(inflater, parent, false)
        );
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public void submitList(List<EvaluateUI> items) {
        // AsyncListDiffer ignores a second submit of the same list instance, so callers must pass
        // a new list for changes to show.
        differ.submitList(items);
    }

    public static class EvaluateViewHolder extends RecyclerView.ViewHolder {
        public final ItemMemberEvaluateBinding binding;

        public EvaluateViewHolder(@NonNull ItemMemberEvaluateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(EvaluateUI item) {
            binding.setEvaluate(item);
        }
    }
}
