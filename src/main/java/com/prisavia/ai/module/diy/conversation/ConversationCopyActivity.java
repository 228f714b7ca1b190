/*
 * Keeps one list of conversation lines that the screen's RecyclerView shows and edits in place.
 * onCreate seeds the list from the starting intent, addInput appends lines split out of the text
 * box by parseLines, the adapter's row clicks flip a line's speaker or remove it, and the confirm
 * button returns that same list. The adapter reads the items field directly, so every change to
 * the list has to be followed by a notify call on the adapter, or the rows fall out of step with
 * the data.
 */
package com.prisavia.ai.module.diy.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityConversationCopyBinding;
import com.garnerix.pro.databinding.ItemConversationCopyBinding;
import com.prisavia.ai.base.BaseActivity;
import com.prisavia.ai.module.diy.bean.ConversationCopyItem;

import java.util.ArrayList;
import java.util.List;

import app.text.StringResolver;
import clipboard.ClipboardUtils;

/**
 * Import of chat samples for a DIY character: the user pastes a copied conversation, adds its lines as their own
 * or the character's, taps a line to switch its speaker, removes lines, and hands the list back (RESULT_OK with
 * the items under {@link #EXTRA_ITEMS}). The items picked before come in under the same key.
 */
public class ConversationCopyActivity extends BaseActivity<ActivityConversationCopyBinding> {

    public static final String EXTRA_ITEMS = StringResolver.resolve("", "");
    public static final String EXTRA_ROLE_ID = StringResolver.resolve("", "");

    /**
     * The single list behind both the adapter and the result: lines passed in, added, toggled and
     * removed all live here in display order.
     */
    private final ArrayList<ConversationCopyItem> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, and the list then starts empty.
        List<ConversationCopyItem> given = getIntent().getParcelableArrayListExtra(EXTRA_ITEMS);
        if (given != null) {
            items.addAll(given);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnPaste.setOnClickListener(v -> binding.etInput.setText(ClipboardUtils.readText()));
        binding.btnAddMine.setOnClickListener(v -> addInput(true));
        binding.btnAddRole.setOnClickListener(v -> addInput(false));
        binding.btnConfirm.setOnClickListener(v -> {
            // The live list is put into the result, so the returned items include every toggle and
            // removal made on screen.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_ITEMS, items));
            finish();
        });
    }

    /**
     * mine sets the speaker of every parsed line: true from the button for the user's lines, false
     * from the button for the character's.
     */
    private void addInput(boolean mine) {
        List<ConversationCopyItem> lines = parseLines(binding.etInput.getText().toString(), mine);
        // Input holding only blank lines adds nothing, and the text box keeps its text.
        if (lines.isEmpty()) {
            return;
        }
        items.addAll(lines);
        adapter.notifyDataSetChanged();
        binding.etInput.setText("");
    }

    /** The non-blank lines of a pasted text, trimmed, each as an item of the given speaker. */
    public static List<ConversationCopyItem> parseLines(String text, boolean mine) {
        List<ConversationCopyItem> lines = new ArrayList<>();
        // The split accepts both \n and \r\n endings; for example "Hi\r\n\r\n  there " gives two
        // items, "Hi" and "there", because the empty middle line is dropped.
        for (String line : text.split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(new ConversationCopyItem(line.trim(), mine));
            }
        }
        return lines;
    }

    public List<ConversationCopyItem> getItems() {
        return items;
    }

    private final class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(ItemConversationCopyBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                    false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            ConversationCopyItem item = items.get(position);
            holder.binding.tvContent.setText(item.getContent());
            // The item's selected flag stands for the speaker: true shows the user's label, false
            // the character's.
            holder.binding.tvSpeaker.setText(item.isSelected() ? R.string.conversation_copy_me : R.string.conversation_copy_role);
            holder.binding.getRoot().setOnClickListener(v -> {
                // The flag is flipped on the item object held in items, so the list itself
                // changes; the row is then rebound to show the new label.
                item.setSelected(!item.isSelected());
                notifyItemChanged(holder.getBindingAdapterPosition());
            });
            holder.binding.btnDelete.setOnClickListener(v -> {
                // The position is read at click time, not captured at bind, because earlier
                // removals shift the rows; NO_POSITION means the row is already leaving, so
                // nothing is removed.
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    items.remove(at);
                    notifyItemRemoved(at);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class ItemHolder extends RecyclerView.ViewHolder {
        final ItemConversationCopyBinding binding;

        ItemHolder(ItemConversationCopyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
