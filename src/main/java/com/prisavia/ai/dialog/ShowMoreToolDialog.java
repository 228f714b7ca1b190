/*
 * Shows a top sheet with a three-column grid of tools that fades in on each show. setTools passes
 * the list to ToolAdapter, which diffs it through AsyncListDiffer and binds each Tool to an item
 * view. A click on a bound item reaches onToolClick, which notifies the listener and dismisses.
 * onShow makes the title and list transparent and starts fadeAnimator, whose single value fades in
 * the title during the first half and the list during the second half. onDismiss cancels the
 * animator.
 */
package com.prisavia.ai.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogShowMoreToolBinding;
import com.garnerix.pro.databinding.ItemDialogToolListBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.GridSpacingItemDecoration;

import java.util.List;
import java.util.Objects;

import tool.Tool;

import app.AppSession;

@BaseDialog.DialogConfig
public class ShowMoreToolDialog extends BaseDialog<DialogShowMoreToolBinding> {

    public final ToolAdapter adapter = new ToolAdapter();

    /**
     * Optional; with a null listener, tool and close clicks still dismiss the dialog.
     */
    public OnToolDialogListener listener;

    public final ValueAnimator fadeAnimator;

    public ShowMoreToolDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_TopSheetDialog);

        binding.toolList.setLayoutManager(new GridLayoutManager(AppSession.getContext(), 3));
        binding.toolList.setAdapter(adapter);
        binding.toolList.addItemDecoration(new GridSpacingItemDecoration(3, 0.032407407F, 0.032407407F));
        // With no item animator, diff updates appear at once instead of animating.
        binding.toolList.setItemAnimator(null);


        adapter.setClickListener(this::onToolClick);
        binding.setOnCloseClickListener(this::onCloseClick);

        // 初始化透明度动画
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        // After the 200 ms start delay the fade runs 500 ms at a linear rate, so it ends 700 ms
        // after start.
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.setStartDelay(200);

        fadeAnimator.addUpdateListener(this::onAnimationUpdate);
    }

    private void onToolClick(Tool tool) {
        if (listener != null) {
            listener.onToolSelected(tool);
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.close();
        }
        dismiss();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();

        // 标题动画：从0到1
        binding.titleText.setAlpha(Math.min(1f, value * 2f));

        // 工具列表动画：延迟开始
        binding.toolList.setAlpha(Math.max(0f, value * 2f - 1f));
    }

    public ShowMoreToolDialog setOnToolDialogListener(OnToolDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ShowMoreToolDialog setTools(List<Tool> tools) {
        adapter.submitTools(tools);
        return this;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancelling stops further updates, so the views of a dismissed dialog stop changing.
        fadeAnimator.cancel();
    }

    @Override
    public void onShow() {
        super.onShow();

        // Reset before starting, so the views stay hidden during the 200 ms delay and every show
        // fades in again.
        binding.titleText.setAlpha(0f);
        binding.toolList.setAlpha(0f);

        // 启动动画
        fadeAnimator.start();
    }

    public interface OnToolDialogListener {
        void onToolSelected(Tool tool);

        void close();
    }

    public static class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

        /**
         * Items match by key and count as unchanged only when their ids match, so a tool that
         * keeps its key but gets a new id is rebound in place.
         */
        public final AsyncListDiffer<Tool> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<Tool>() {
            @Override
            public boolean areItemsTheSame(@NonNull Tool oldItem, @NonNull Tool newItem) {
                return Objects.equals(oldItem.getKey(), newItem.getKey());
            }

            @Override
            public boolean areContentsTheSame(@NonNull Tool oldItem, @NonNull Tool newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }
        });

        public ItemClickListener clickListener;

        @Override
        public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
            // Reads the differ's current list, the same list that getItemCount sizes, so positions
            // stay consistent while a new list is being diffed.
            holder.bind(differ.getCurrentList().get(position));
        }

        @NonNull
        @Override
        public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            ItemDialogToolListBinding binding = ItemDialogToolListBinding.inflate(inflater, parent, false);

            return new ToolViewHolder(binding);
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void submitTools(List<Tool> toolList) {
            // The diff runs off the main thread, and the shown list changes only when the differ
            // publishes the result.
            differ.submitList(toolList);
        }

        @Override
        public int getItemCount() {
            return differ.getCurrentList().size();
        }

        /**
         * Inner rather than static, so a click reads the adapter's clickListener at click time,
         * even when it was set after this holder was created.
         */
        public class ToolViewHolder extends RecyclerView.ViewHolder {

            public final ItemDialogToolListBinding binding;

            public ToolViewHolder(@NonNull ItemDialogToolListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

                binding.setOnItemClickListener(v -> onItemClick(binding, v));
            }

            private void onItemClick(ItemDialogToolListBinding binding, View v) {
                // A click before any tool is bound is ignored.
                if (binding.getTool() == null) {
                    return;
                }

                if (ToolAdapter.this.clickListener != null) {
                    ToolAdapter.this.clickListener.onItemClick(binding.getTool());
                }
            }

            public void bind(Tool tool) {
                binding.setTool(tool);
            }
        }

        public interface ItemClickListener {
            void onItemClick(Tool tool);
        }
    }
}
