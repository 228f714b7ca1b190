/*
 * Holds the chat messages as a plain list that submitItems replaces wholesale. Each row's holder
 * observes its message's content LiveData on the activity's lifecycle, so a streaming answer
 * updates its text in place. Observation is dropped when a holder is rebound or recycled. A change
 * of member state redraws every row and then runs the optional refresh listener.
 */
package com.prisavia.ai.module.tool.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.databinding.ItemToolChatAnswerBinding;
import com.garnerix.pro.databinding.ItemToolChatQuestionBinding;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterEvent;
import entity.MessageEntity;

/**
 * The tool chat's messages: the user's questions and the assistant's answers, whose text follows the message
 * while it streams in. When the member state changes the screen is asked to refresh.
 */
public class ToolDetailAdapter extends RecyclerView.Adapter<ToolDetailAdapter.MessageHolder> {

    public static final int TYPE_QUESTION = 0;
    public static final int TYPE_ANSWER = 1;

    public final ToolDetailActivity activity;
    public final List<MessageEntity> items = new ArrayList<>();
    public Runnable refreshListener;

    /**
     * A null memberState means nothing is observed and the refresh listener never fires. The
     * observer is bound to the activity, so it stops when the activity is destroyed.
     */
    public ToolDetailAdapter(ToolDetailActivity activity, LiveData<Boolean> memberState) {
        this.activity = activity;
        if (memberState != null) {
            memberState.observe(activity, member -> {
                notifyDataSetChanged();
                if (refreshListener != null) {
                    refreshListener.run();
                }
            });
        }
    }

    public void setRefreshListener(Runnable refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** Shows {@code messages}, then runs {@code done} (the screen scrolls to the last one). */
    public void submitItems(List<MessageEntity> messages, Runnable done) {
        // The old list is cleared before the new one is copied in, and null counts as empty. The
        // notify comes before done so that a scroll to the last row sees the new item count.
        items.clear();
        if (messages != null) {
            items.addAll(messages);
        }
        notifyDataSetChanged();
        if (done != null) {
            done.run();
        }
    }

    /** A message to show again (its text changed). */
    public void handleEvent(AdapterEvent event) {
        // If indexOf finds no match (-1), nothing is refreshed.
        int index = items.indexOf(event);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A message type of 0 is a question. Every other value, not only 1, is shown as an answer.
        return items.get(position).getType() == 0 ? TYPE_QUESTION : TYPE_ANSWER;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_QUESTION) {
            ItemToolChatQuestionBinding binding = ItemToolChatQuestionBinding.inflate(inflater, parent, false);
            return new MessageHolder(binding.getRoot(), binding.contentText);
        }
        ItemToolChatAnswerBinding binding = ItemToolChatAnswerBinding.inflate(inflater, parent, false);
        return new MessageHolder(binding.getRoot(), binding.contentText);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull MessageHolder holder) {
        // Stops the recycled row from following its message. This keeps a detached view from
        // holding an observer.
        holder.unbind();
    }

    /**
     * Each holder has a single observer instance, so the exact object passed to observe can later
     * be passed to removeObserver.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView contentText;
        public MessageEntity message;
        public final Observer<String> textObserver;

        public MessageHolder(@NonNull android.view.View root, TextView contentText) {
            super(root);
            this.contentText = contentText;
            this.textObserver = contentText::setText;
        }

        public void bind(MessageEntity message) {
            // A reused holder first stops following its previous message. Otherwise that message's
            // later text would overwrite this row.
            unbind();
            this.message = message;
            // The text is set at once so the row is never blank. The LiveData also sends its
            // current value once the activity is started.
            contentText.setText(message.getContent());
            message.getContentLive().observe(activity, textObserver);
        }

        public void unbind() {
            if (message != null) {
                message.getContentLive().removeObserver(textObserver);
                message = null;
            }
        }
    }
}
