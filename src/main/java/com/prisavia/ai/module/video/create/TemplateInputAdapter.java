/*
 * Binds template inputs to form rows, each row being an edit text and, for option inputs, a radio
 * group. Each holder keeps the input it shows, and one text watcher writes every edit into that
 * input, so typed values land directly in the beans held in data. bind clears the holder's input
 * first and sets it last, so filling the row writes nothing back. The loading LiveData is read
 * only at bind time, and bindLoading swaps it and rebinds the rows.
 */
package com.prisavia.ai.module.video.create;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ItemTemplateInputBinding;
import com.prisavia.ai.data.bean.TemplateBean;
import com.prisavia.ai.utils.BooleanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The template form: one row per input. Type 1 takes a number (at most the input's max count), type 2 a text,
 * type 3 one of the options or, with the custom option, a text of one's own. What is typed goes into the input's
 * value (null while empty); the fields are locked while the screen is loading.
 */
public class TemplateInputAdapter extends RecyclerView.Adapter<TemplateInputAdapter.InputViewHolder> {

    /**
     * Holds the callers' own input objects, so the values the rows write can be read back from the
     * beans passed to setData.
     */
    public final List<TemplateBean.InputsBean> data = new ArrayList<>();
    public final LifecycleOwner owner;
    /**
     * Not observed: isLoading reads its current value at each bind, so a change reaches the rows
     * only through a rebind such as bindLoading.
     */
    public LiveData<Boolean> loading;

    public TemplateInputAdapter(LiveData<Boolean> loading, LifecycleOwner owner) {
        this.loading = loading;
        this.owner = owner;
    }

    /**
     * Replaces every row; a null list leaves the form empty.
     */
    public void setData(List<TemplateBean.InputsBean> inputs) {
        data.clear();
        if (inputs != null) {
            data.addAll(inputs);
        }
        notifyDataSetChanged();
    }

    public void bindLoading(LiveData<Boolean> loading) {
        this.loading = loading;
        // Rebinds every current row so each field takes its enabled state from the new LiveData.
        notifyItemRangeChanged(0, data.size());
    }

    public boolean isLoading() {
        // A missing LiveData counts as not loading, which leaves the fields enabled.
        return loading != null && BooleanUtils.isTrue(loading.getValue());
    }

    @NonNull
    @Override
    public InputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InputViewHolder(ItemTemplateInputBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InputViewHolder holder, int position) {
        holder.bind(data.get(position), !isLoading());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class InputViewHolder extends RecyclerView.ViewHolder {
        public final ItemTemplateInputBinding binding;
        /**
         * The input this row writes to; it is null while bind fills the row, so the watcher and
         * the radio listener ignore those changes.
         */
        public TemplateBean.InputsBean input;

        public InputViewHolder(ItemTemplateInputBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Added once per holder rather than in bind, so recycled rows do not stack watchers;
            // it follows whichever input the holder holds now.
            binding.inputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (input != null) {
                        // Empty text is stored as null, e.g. clearing "42" to "" sets the value to
                        // null, not to an empty string.
                        input.setInputValue(s.length() == 0 ? null : s.toString());
                    }
                }
            });
        }

        public void bind(TemplateBean.InputsBean item, boolean enabled) {
            // Detached first, because setText below fires the watcher, which must not write to the
            // previous or the new input.
            input = null;
            // Falls back to the input's id when it has no name.
            String name = item.getName() != null ? item.getName() : item.getId();
            binding.nameText.setText(name);
            // The listener is removed before the buttons are cleared and rebuilt, so none of that
            // reports a selection.
            binding.optionGroup.setOnCheckedChangeListener(null);
            binding.optionGroup.removeAllViews();
            binding.optionGroup.setVisibility(View.GONE);
            binding.inputEdit.setVisibility(View.VISIBLE);
            // a number has at most nine digits, so the screen can read it as an int
            binding.inputEdit.setFilters(item.getType() == 1
                    ? new InputFilter[]{new InputFilter.LengthFilter(9)} : new InputFilter[0]);
            binding.inputEdit.setText(item.getValueLive().getValue());
            binding.inputEdit.setEnabled(enabled);
            // Type 1 is a number and type 3 is options with a custom choice; any other type, 2
            // included, gets a multi-line text field.
            switch (item.getType()) {
                case 1:
                    binding.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // A positive max count makes the hint name the limit; zero or less uses the
                    // input's own hint.
                    binding.inputEdit.setHint(item.getMaxCount() > 0
                            ? itemView.getContext().getString(R.string.template_input_max, item.getMaxCount()) : item.getHint());
                    break;
                case 3:
                    bindOptions(item, enabled);
                    break;
                default:
                    binding.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    binding.inputEdit.setHint(item.getHint());
                    break;
            }
            // Attached last, after every field is set, so only edits made from here on reach this
            // input.
            input = item;
        }

        /** Type 3: a radio button per option and one for a text of one's own. */
        private void bindOptions(TemplateBean.InputsBean item, boolean enabled) {
            // The custom choice is recognised by its text, so an option with the same text would
            // also open the custom field.
            String custom = itemView.getContext().getString(R.string.template_custom_title);
            // A copy, so adding the custom choice leaves the input's own option list untouched.
            List<String> options = new ArrayList<>(item.getOptions());
            options.add(custom);
            // With no title chosen, the first option becomes the title and is stored on the bean;
            // with no options, that first entry is the custom choice.
            if (TextUtils.isEmpty(item.getTitle())) {
                item.setTitle(options.get(0));
            }
            binding.optionGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < options.size(); i++) {
                RadioButton button = new RadioButton(itemView.getContext());
                // Each button needs a unique id so the radio group can keep one button checked and
                // report which one.
                button.setId(View.generateViewId());
                button.setText(options.get(i));
                button.setEnabled(enabled);
                binding.optionGroup.addView(button);
                // The button whose text equals the stored title starts checked; the listener is
                // not attached yet, so this writes nothing.
                if (options.get(i).equals(item.getTitle())) {
                    button.setChecked(true);
                }
            }
            boolean isCustom = custom.equals(item.getTitle());
            binding.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.inputEdit.setHint(item.getHint());
            // The text field shows only while the custom choice is selected.
            binding.inputEdit.setVisibility(isCustom ? View.VISIBLE : View.GONE);
            binding.optionGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton checked = group.findViewById(checkedId);
                if (checked == null || input == null) {
                    return;
                }
                String option = checked.getText().toString();
                input.setTitle(option);
                if (custom.equals(option)) {
                    binding.inputEdit.setVisibility(View.VISIBLE);
                    // Returning to custom restores what the hidden field still holds, e.g. text
                    // typed before another option was picked.
                    input.setInputValue(binding.inputEdit.length() == 0 ? null : binding.inputEdit.getText().toString());
                } else {
                    binding.inputEdit.setVisibility(View.GONE);
                    // A listed option clears the value, because the choice itself is kept in the
                    // title.
                    input.setInputValue(null);
                }
            });
        }
    }
}
