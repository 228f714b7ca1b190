/*
 * RecyclerView adapter that shows a list of drawable resource IDs as image items and reports taps
 * with the tapped item's resource ID. Each view holder stores its bound ID in the data binding.
 * The click handler reads the ID back from the binding, so after recycling it reports the ID the
 * holder was last bound to.
 */
package com.prisavia.ai.module.introduce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemRoleFileListBinding;

import java.util.List;

import androidx.annotation.NonNull;

public class RoleImageAdapter extends RecyclerView.Adapter<RoleImageAdapter.ViewHolder> {

    /**
     * Must be set through setImageResIds before the RecyclerView lays out items, because
     * getItemCount and onBindViewHolder read it without a null check.
     */
    public List<Integer> imageResIds;
    public OnItemClickListener itemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemRoleFileListBinding binding;

        public ViewHolder(@NonNull ItemRoleFileListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.ivRole.setOnClickListener(this::handleClick);
        }

        private void handleClick(View v) {
            // With no listener set, taps are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(binding.getImageRes());
            }
        }

        public void bind(Integer imageResId) {
            // Kept in the binding so handleClick can report it later; the drawable is also set
            // directly on ivRole.
            binding.setImageRes(imageResId);
            binding.ivRole.setImageResource(imageResId);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(imageResIds.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(ItemRoleFileListBinding.inflate(layoutInflater, parent, false));
    }

    public void setImageResIds(List<Integer> imageResIds) {
        // Only swaps the reference and does not notify the adapter, so a list set after layout is
        // not shown until the adapter is refreshed.
        this.imageResIds = imageResIds;
    }

    /**
     * 设置点击监听器
     *
     * @param listener 要设置的监听器
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return imageResIds.size();
    }

    /**
     * 定义项目点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(Integer imageResId);
    }
}
