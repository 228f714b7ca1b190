/*
 * Shows a list of number strings in a top-aligned dialog and reports the tapped number to a
 * NumberSelectListener before dismissing. The constructor sets up the RecyclerView with a
 * LinearLayoutManager and a NumberAdapter, so setNumbers can be called right after construction.
 * Each view holder reads the number from its own row's text when tapped instead of looking it up
 * by position.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogNumChooseBinding;
import com.garnerix.pro.databinding.ItemTreasureDetailNumBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

import app.AppContext;

@BaseDialog.DialogConfig(gravity = Gravity.TOP, height = false)
public class ChooseNumDialog extends BaseDialog<DialogNumChooseBinding> {

    public NumberSelectListener listener;
    public ChooseNumDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Transparent_Dialog);
        initRecyclerView();
    }

    public final void initRecyclerView() {
        // LinearLayoutManager defaults to a vertical list; it is built with the application
        // context from AppContext.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getContext()));
        adapter = new NumberAdapter();
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, changes to items appear without animation.
        binding.recyclerView.setItemAnimator(null);
    }

    public ChooseNumDialog setListener(NumberSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void setNumbers(String[] numbers) {
        // Hands the array to the adapter, which uses its length as the item count and reads each
        // row by position.
        adapter.setItems(numbers);
    }

    public interface NumberSelectListener {
        /**
         * 点击了数字表
         * @param number 数字
         */
        void onNumberSelected(String number);
    }

    /**
     * Set in initRecyclerView during construction, so it is non-null once the constructor returns.
     */
    public NumberAdapter adapter;

    public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {
        /**
         * Null until setItems is called; getItemCount reads its length, so the array must be set
         * before the list lays out.
         */
        public String[] items;

        @Override
        public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
            // A null element shows as empty text, and the click handler then ignores that row.
            holder.bindNumber(items[position]);
        }

        @Override
        @NonNull
        public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflated against the parent with attachToParent false, because RecyclerView
                    // attaches rows itself.
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    return new NumberViewHolder(
                        ItemTreasureDetailNumBinding.inflate(inflater, parent, false));
        }

        public void setItems(String[] items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        public class NumberViewHolder extends RecyclerView.ViewHolder {
            public final ItemTreasureDetailNumBinding binding;

            public NumberViewHolder(@NonNull ItemTreasureDetailNumBinding b) {
                super(b.getRoot());
                this.binding = b;
                // The click listener is bound once per holder and reads the text at click time, so
                // a recycled holder reports the number it currently shows.
                b.numberText.setOnClickListener(view -> onItemClick(b, view));
            }

            private void onItemClick(ItemTreasureDetailNumBinding b, View view) {
                String num = b.numberText.getText().toString();
                // Tapping an empty row does nothing and leaves the dialog open.
                if (TextUtils.isEmpty(num)) {
                    return;
                }
                if (listener != null) {
                    listener.onNumberSelected(num);
                }
                // Calls the enclosing dialog's dismiss, which is reachable because both the
                // adapter and the holder are inner, non-static classes.
                dismiss();
            }

            public void bindNumber(String number) {
                this.binding.numberText.setText(number);
            }
        }
    }

}
