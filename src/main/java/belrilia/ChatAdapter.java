/*
 * Shows a chat conversation in a RecyclerView, picking one of six row layouts for each item from
 * its class, its type field and the adapter's mode. Lists arrive through submitList and go to an
 * AsyncListDiffer, which diffs them by identity (class plus id) and by per-class content checks,
 * then dispatches the changes to this adapter. getItemViewType and onBindViewHolder branch the
 * same way, so each cast made while binding matches the holder created for that view type. Holders
 * pass user actions to the optional ChatItemListener, copy text to the clipboard and report
 * events. The paint and image-text holders also observe a per-item LiveData to reload their image.
 */
package belrilia;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ItemChatContentAnswerBinding;
import com.garnerix.pro.databinding.ItemChatContentPresetQuestionBinding;
import com.garnerix.pro.databinding.ItemChatContentQuestionBinding;
import com.garnerix.pro.databinding.ItemChatImageTextContentBinding;
import com.garnerix.pro.databinding.ItemChatPaintAnswerBinding;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import image.ImageLoader;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import keyword.KeywordRepository;

import repository.ChatRepository;

import clipboard.ClipboardUtils;

import util.Dimens;

import androidx.annotation.NonNull;

import app.text.StringResolver;

import browser.Browser;

import chatitem.ChatAnswerItem;
import chatitem.ChatItem;
import chatitem.PaintAnswerItem;
import chatitem.PresetQuestionItem;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseHolder> {

    /**
     * View-type codes. onCreateViewHolder switches on them, so each must stay distinct from the
     * others.
     */
    public static final int TYPE_QUESTION = 0x17;
    public static final int TYPE_ANSWER = 0x1f3;
    public static final int TYPE_PRESET_QUESTION = 0x1751;
    public static final int TYPE_PAINT_ANSWER = 0x232;
    public static final int TYPE_QUESTION_ALT = 0x35e;
    public static final int TYPE_IMAGE_TEXT = 0x3b9;

    public final LifecycleOwner lifecycleOwner;
    /**
     * Owns the list on screen. Every position lookup reads getCurrentList, so the data must change
     * only through submitList.
     */
    public final AsyncListDiffer<ChatItem> differ;
    /**
     * Looked up by AnswerHolder with each answer's key to find an optional keyword link.
     */
    public ChatRepository repository;
    /**
     * When 1, answer items of type 1 use the image-text layout instead of the plain answer layout.
     * Change it through setMode so existing rows are recreated.
     */
    public int mode;

    public void setListener(ChatItemListener listener) {
        this.listener = listener;
    }

    /**
     * May be null. Every holder checks it before calling, so actions are simply dropped when no
     * listener is set.
     */
    public ChatItemListener listener;

    public ChatAdapter(LifecycleOwner lifecycleOwner, ChatRepository repository) {
        this.differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<ChatItem>() {

            @Override
            public boolean areContentsTheSame(@NonNull ChatItem oldItem, @NonNull ChatItem newItem) {
                // DiffUtil calls this only after areItemsTheSame returned true, so newItem has the
                // same class as oldItem and the casts hold. Items of any other class return false
                // and are rebound on every diff.
                if (oldItem instanceof PresetQuestionItem) {
                    return isSamePresetQuestion((PresetQuestionItem) oldItem, (PresetQuestionItem) newItem);
                } else if (oldItem instanceof ChatAnswerItem) {
                    return isSameAnswer((ChatAnswerItem) oldItem, (ChatAnswerItem) newItem);
                } else if (oldItem instanceof PaintAnswerItem) {
                    return isSamePaintAnswer((PaintAnswerItem) oldItem, (PaintAnswerItem) newItem);
                }
                return false;
            }

            @Override
            public boolean areItemsTheSame(@NonNull ChatItem oldItem, @NonNull ChatItem newItem) {
                // Items match by reference, or by identical class and id. For example, a
                // ChatAnswerItem and a PaintAnswerItem that both have id 5 count as different
                // items, so the row is removed and inserted rather than rebound.
                return oldItem == newItem || (oldItem.getClass() == newItem.getClass() && oldItem.getId() == newItem.getId());
            }

            // A preset row is rebound when its title, subtitle or icon differs.
            public final boolean isSamePresetQuestion(PresetQuestionItem oldItem, PresetQuestionItem newItem) {
                if (!Objects.equals(oldItem.getTitle(), newItem.getTitle())) {
                    return false;
                }
                if (!Objects.equals(oldItem.getSubtitle(), newItem.getSubtitle())) {
                    return false;
                }

                return Objects.equals(oldItem.getIcon(), newItem.getIcon());
            }

            // Prompt, image URL and result are compared. A change to any other field of a paint
            // item does not rebind the row through the differ.
            public final boolean isSamePaintAnswer(PaintAnswerItem oldItem, PaintAnswerItem newItem) {
                if (!Objects.equals(oldItem.getPrompt(), newItem.getPrompt())) {
                    return false;
                }

                if (!Objects.equals(oldItem.getImageUrl(), newItem.getImageUrl())) {
                    return false;
                }

                return Objects.equals(oldItem.getResult(), newItem.getResult());
            }

            // Only the text is compared, so a change to an answer's key or image URL alone does
            // not rebind it. refreshItem can force a rebind of a single row.
            public final boolean isSameAnswer(ChatAnswerItem oldItem, ChatAnswerItem newItem) {
                return Objects.equals(oldItem.getText(), newItem.getText());
            }
        });
        this.lifecycleOwner = lifecycleOwner;
        this.repository = repository;
    }

    @Override
    public long getItemId(int position) {
        return differ.getCurrentList().get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // The branching must match onBindViewHolder. For example, a ChatAnswerItem of type 1 gives
        // TYPE_IMAGE_TEXT when mode is 1 and TYPE_ANSWER otherwise. Any other class, or a type
        // other than 0 or 1, falls through to the exception.
        ChatItem item = differ.getCurrentList().get(position);
        if (item instanceof PresetQuestionItem) {
            return TYPE_PRESET_QUESTION;
        } else if (item instanceof ChatAnswerItem) {
            ChatAnswerItem answerItem = (ChatAnswerItem) item;
            if (answerItem.getType() == 0) {
                return TYPE_QUESTION;
            } else if (answerItem.getType() == 1) {
                if (mode == 1) {
                    return TYPE_IMAGE_TEXT;
                }
                return TYPE_ANSWER;
            }
        } else if (item instanceof PaintAnswerItem) {
            PaintAnswerItem answerItem = (PaintAnswerItem) item;
            if (answerItem.getType() == 0) {
                return TYPE_QUESTION_ALT;
            } else if (answerItem.getType() == 1) {
                return TYPE_PAINT_ANSWER;
            }
        }
        throw new IllegalStateException(StringResolver.resolve("", "") + item);
    }

    /**
     * Shared by several holders. It puts the text on the clipboard, then shows the success toast.
     */
    public final void copyToClipboard(String text) {
        ClipboardUtils.record(StringResolver.resolve("", ""), text);
        ToastUtils.showToastResource(R.string.chat_copy_success, 0);
    }

    /**
     * Rebinds one row without a new diff. A null item, or one not found in the current list by
     * equals, is ignored.
     */
    public void refreshItem(ChatItem item) {
        if (item == null) {
            return;
        }
        int position = differ.getCurrentList().indexOf(item);
        if (position == -1) {
            return;
        }
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatAdapter.BaseHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the holder for the view type that
        // getItemViewType returned for this same position and mode.
        ChatItem item = differ.getCurrentList().get(position);
        if (item instanceof PresetQuestionItem) {
            PresetQuestionHolder.bind((PresetQuestionHolder) holder, (PresetQuestionItem) item);
        } else if (item instanceof ChatAnswerItem) {
            ChatAnswerItem answerItem = (ChatAnswerItem) item;
            if (answerItem.getType() == 0) {
                QuestionHolder.bind((QuestionHolder) holder, (ChatAnswerItem) item);
            } else if (answerItem.getType() == 1) {
                if (mode == 1) {
                    ImageTextHolder.bind((ImageTextHolder) holder, answerItem);
                } else {
                    AnswerHolder.bindAnswer((AnswerHolder) holder, answerItem);
                }
            }
        } else if (item instanceof PaintAnswerItem) {
            PaintAnswerItem answerItem = (PaintAnswerItem) item;
            if (answerItem.getType() == 0) {
                QuestionAltHolder.bind((QuestionAltHolder) holder, answerItem);
            } else if (answerItem.getType() == 1) {
                PaintAnswerHolder.bind((PaintAnswerHolder) holder, answerItem);
            }
        }
    }

    @NonNull
    @Override
    public ChatAdapter.BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_QUESTION and TYPE_QUESTION_ALT inflate the same layout, but they get different
        // holders because their items have different classes.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_PRESET_QUESTION:
                ItemChatContentPresetQuestionBinding binding0 = ItemChatContentPresetQuestionBinding.inflate(inflater, parent, false);
                return new PresetQuestionHolder(binding0);
            case TYPE_ANSWER:
                ItemChatContentAnswerBinding binding1 = ItemChatContentAnswerBinding.inflate(inflater, parent, false);
                return new AnswerHolder(binding1);
            case TYPE_QUESTION: {
                ItemChatContentQuestionBinding binding2 = ItemChatContentQuestionBinding.inflate(inflater, parent, false);
                return new QuestionHolder(binding2);
            }
            case TYPE_PAINT_ANSWER: {
                ItemChatPaintAnswerBinding binding3 = ItemChatPaintAnswerBinding.inflate(inflater, parent, false);
                return new PaintAnswerHolder(binding3);
            }
            case TYPE_QUESTION_ALT: {
                ItemChatContentQuestionBinding binding4 = ItemChatContentQuestionBinding.inflate(inflater, parent, false);
                return new QuestionAltHolder(binding4);
            }
            case TYPE_IMAGE_TEXT: {
                ItemChatImageTextContentBinding binding = ItemChatImageTextContentBinding.inflate(inflater, parent, false);
                return new ImageTextHolder(binding);
            }
            default:
                throw new IllegalArgumentException(StringResolver.resolve("", "") + viewType);
        }
    }

    /**
     * Changing the mode changes the view type of existing answer rows, which the differ cannot
     * detect. Every row is therefore invalidated so it is recreated with the right holder.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Common supertype, so the adapter can be declared with a single holder class.
     */
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows an answer's text, plus an optional keyword link line built from the repository entry
     * that matches the item's key.
     */
    public class AnswerHolder extends BaseHolder {

        public final ItemChatContentAnswerBinding binding;
        /**
         * Set on each bind from the repository lookup, and read later by the click handlers. With
         * no link they stay null and 0.
         */
        public String keyword;
        public String link;
        public int linkId;

        public AnswerHolder(ItemChatContentAnswerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The lifecycle owner lets the binding's LiveData expressions update while the owner
            // is active.
            binding.setLifecycleOwner(lifecycleOwner);
            // Without LinkMovementMethod, clickable spans inside the answer text would not receive
            // taps.
            binding.answerText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.setOnAnswerClickListener(this::onAnswerClick);
            binding.setOnAnswerLongClickListener(this::onAnswerLongClick);
            binding.setOnLinkClickListener(this::onLinkClick);
        }

        public static void bindAnswer(AnswerHolder holder, ChatAnswerItem item) {
            holder.bindItem(item);
        }

        /**
         * A tap copies the whole answer text. Nothing happens while no item is bound.
         */
        private void onAnswerClick(View view) {
            ChatAnswerItem item = binding.getItem();
            if (item == null) {
                return;
            }
            copyToClipboard(item.getText());
        }

        /**
         * The event is reported before the checks, so it is counted even when no item is bound or
         * the text is empty. The listener is reached only for non-empty text.
         */
        private void onAnswerLongClick(View view) {
            EventReporter.trackEvent(StringResolver.resolve("", ""));
            ChatAnswerItem item = binding.getItem();
            if (item == null) {
                return;
            }
            if (TextUtils.isEmpty(item.getText())) {
                return;
            }
            if (listener != null) {
                listener.onAnswerLongClick(item);
            }
        }

        /**
         * Opens whatever keyword and link the last bindItem stored on this holder.
         */
        private void onLinkClick(View view) {
            Browser.openLink(keyword, link);
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.concat(StringResolver.resolve("", ""), linkId));
        }

        public final void bindItem(ChatAnswerItem item) {
            binding.setItem(item);
            // a recycled row keeps nothing of the answer it showed before
            this.keyword = null;
            this.link = null;
            this.linkId = 0;
            binding.setContentText(null);
            // The long key is narrowed to int before the lookup. With no entry, the holder keeps
            // the cleared fields and empty content text set above.
            KeywordRepository.KeywordLink link = repository.get((int) item.getKey());
            if (link == null) {
                return;
            }
            this.keyword = link.getKeyword();
            this.link = link.getLink();
            this.linkId = link.getLinkId();
            // When the SDK is not initialized, the link fields are still stored, but no link line
            // is built or shown.
            if (!TurboSdk.isInitialized()) {
                return;
            }
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.concat(StringResolver.resolve("", ""), item.getKey()));
            binding.linkText.setMovementMethod(LinkMovementMethod.getInstance());
            // The format string receives the link text as its argument, and the spans cover the
            // first place that text appears. For example, format "See %s" with text "docs" gives
            // "See docs", startIndex 4, and spans over characters 4 to 8.
            String linkText = String.format(link.getFormat(), link.getText());
            SpannableStringBuilder builder = new SpannableStringBuilder(linkText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", "")));
            // Make the link part of the text clickable and colored
            int startIndex = linkText.indexOf(link.getText());
            // At tap time the span reads the holder's fields, not values captured here.
            // AnswerHolder.this.link is spelled out because the local variable link hides the
            // field.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Browser.openLink(keyword, AnswerHolder.this.link);
                    EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.concat(StringResolver.resolve("", ""), linkId));
                }
            }, startIndex, startIndex + link.getText().length(), Spanned.SPAN_MARK_MARK);
            // CharacterStyle.wrap gives the color its own span object, laid over the same range as
            // the clickable span.
            builder.setSpan(CharacterStyle.wrap(colorSpan), startIndex, startIndex + link.getText().length(), Spanned.SPAN_MARK_MARK);
            // The same builder goes to the view directly and to the binding's contentText
            // variable.
            binding.linkText.setText(builder);
            binding.setContentText(builder);
        }
    }

    /**
     * Shows a suggested question. A tap forwards it to the listener and reports it.
     */
    public class PresetQuestionHolder extends BaseHolder {

        public final ItemChatContentPresetQuestionBinding binding;

        public PresetQuestionHolder(ItemChatContentPresetQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setOnClickListener(this::onPresetClick);
            binding.getRoot().setTag(StringResolver.resolve("", ""));
        }

        /**
         * Assumes an item is bound, since its content is read even when no listener is set.
         */
        private void onPresetClick(View view) {
            if (listener != null) {
                listener.onPresetQuestionClick(binding.getItem());
            }
            Map<String, Object> params = new HashMap<>();
            params.put(StringResolver.resolve("", ""), binding.getItem().getContent());
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), params);
        }

        public static void bind(PresetQuestionHolder holder, PresetQuestionItem item) {
            holder.bindItem(item);
        }

        public final void bindItem(PresetQuestionItem item) {
            binding.setItem(item);
        }
    }

    /**
     * Shows the question-side entry of a paint exchange, using the item's result as its text.
     */
    public class QuestionAltHolder extends BaseHolder {

        public final ItemChatContentQuestionBinding binding;

        public QuestionAltHolder(ItemChatContentQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setOnClickListener(this::onQuestionClick);
        }

        private void onQuestionClick(View view) {
            copyToClipboard(binding.getItem());
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }

        public static void bind(QuestionAltHolder holder, PaintAnswerItem item) {
            holder.bindItem(item);
        }

        /**
         * Only the text variable is set here. No item is handed to this binding in this class.
         */
        public final void bindItem(PaintAnswerItem item) {
            binding.setText(item.getResult());
        }
    }

    /**
     * Shows the user's own question text for ordinary chat items.
     */
    public class QuestionHolder extends BaseHolder {

        public final ItemChatContentQuestionBinding binding;

        public QuestionHolder(ItemChatContentQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setOnClickListener(this::onQuestionClick);
        }

        private void onQuestionClick(View view) {
            copyToClipboard(binding.getItem());
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }

        public static void bind(QuestionHolder holder, ChatAnswerItem item) {
            holder.bindItem(item);
        }

        public final void bindItem(ChatAnswerItem item) {
            binding.setText(item.getText());
        }
    }

    /**
     * Shows a generated image. It also listens to the item's LiveData, and each URL it emits
     * reloads the image.
     */
    public class PaintAnswerHolder extends BaseHolder implements Observer<String> {

        public final ItemChatPaintAnswerBinding binding;
        public LiveData<String> liveData;

        public PaintAnswerHolder(ItemChatPaintAnswerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setLifecycleOwner(lifecycleOwner);
            binding.setOnImageClickListener(this::onImageClick);
            binding.setOnDeleteClickListener(this::onDeleteClick);
        }

        private void onImageClick(View view) {
            PaintAnswerItem item = binding.getItem();
            if (item == null) {
                return;
            }
            if (listener != null) {
                listener.onImageClick(item.getPrompt(), item.getImageUrl(), binding.image);
            }
            EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.concat(StringResolver.resolve("", ""), item.getText()));
        }

        /**
         * Deletion is requested only by id. The listener decides what happens, and the row goes
         * away only when a new list is submitted.
         */
        private void onDeleteClick(View view) {
            ChatItem item = binding.getItem();
            if (item == null) {
                return;
            }
            if (listener != null) {
                listener.onDelete(item.getId());
            }
        }

        public static void bind(PaintAnswerHolder holder, PaintAnswerItem item) {
            holder.bindItem(item);
        }

        /**
         * The observer is removed from the previous item's LiveData first. Otherwise a recycled
         * holder would keep getting that item's URLs and overwrite the image of the row it now
         * shows. It then loads the stored URL straight away and observes the new item's URL.
         */
        public final void bindItem(PaintAnswerItem item) {
            binding.setItem(item);
            if (liveData != null) {
                liveData.removeObserver(this);
            }
            liveData = item.getLiveData();
            liveData.observe(lifecycleOwner, this);
            ImageLoader.loadImage(binding.image, item.getImageUrl());
        }

        /**
         * Loads the emitted URL into the image. A 0.3 scale thumbnail appears first, the result is
         * disk-cached, center-cropped and given 7 dp rounded corners.
         */
        @Override
        public void onChanged(String url) {
            Glide.with(binding.image)
                    .load(url)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new RoundedCorners((int) Dimens.dp(7.0f)))
                    .into(binding.image);
        }
    }

    /**
     * Used in place of AnswerHolder when mode is 1. It shows an answer as an image with text and
     * follows the same observe-and-reload pattern as PaintAnswerHolder.
     */
    public class ImageTextHolder extends BaseHolder implements Observer<String> {

        public final ItemChatImageTextContentBinding binding;
        public LiveData<String> liveData;

        public ImageTextHolder(ItemChatImageTextContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.setLifecycleOwner(lifecycleOwner);
            binding.setOnTextClickListener(this::onTextClick);
            binding.setOnImageLongClickListener(this::onImageLongClick);
            binding.setOnImageClickListener(this::onImageClick);
            binding.setOnDeleteClickListener(this::onDeleteClick);
        }

        public static void bind(ImageTextHolder holder, ChatAnswerItem chatAnswerItem) {
            holder.bindItem(chatAnswerItem);
        }

        /**
         * A tap on the text copies it. Nothing happens while no item is bound.
         */
        private void onTextClick(View view) {
            ChatAnswerItem item = binding.getItem();
            if (item == null) {
                return;
            }
            copyToClipboard(item.getText());
        }

        /**
         * A long press on the image reaches the listener only when the answer has non-empty text.
         */
        private void onImageLongClick(View view) {
            ChatAnswerItem item = binding.getItem();
            if (item == null) {
                return;
            }
            if (TextUtils.isEmpty(item.getText())) {
                return;
            }
            if (listener != null) {
                listener.onAnswerLongClick(item);
            }
        }

        /**
         * Sends the image URL and the image text into the listener's first two arguments, so their
         * order is the reverse of PaintAnswerHolder's prompt-then-URL call.
         */
        private void onImageClick(View view) {
            ChatAnswerItem item = binding.getItem();
            if (item == null) {
                return;
            }
            if (listener != null) {
                listener.onImageClick(item.getImageUrl(), item.getImageText(), binding.image);
            }
        }

        /**
         * Asks the listener to delete this item by id. Nothing happens while no item is bound or
         * no listener is set.
         */
        private void onDeleteClick(View view) {
            ChatItem item = binding.getItem();
            if (item == null) {
                return;
            }
            if (listener != null) {
                listener.onDelete(item.getId());
            }
        }

        /**
         * Detaches from the previous item's LiveData before observing the new one, for the same
         * recycling reason as in PaintAnswerHolder.
         */
        public final void bindItem(ChatAnswerItem item) {
            binding.setItem(item);
            if (liveData != null) {
                liveData.removeObserver(this);
            }
            liveData = item.getLiveData();
            liveData.observe(lifecycleOwner, this);
            ImageLoader.loadImage(binding.image, item.getImageUrl());
        }

        @Override
        public void onChanged(String url) {
            Glide.with(binding.image)
                    .load(url)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new RoundedCorners((int) Dimens.dp(7.0f)))
                    .into(binding.image);
        }
    }

    /**
     * Counts the list on screen. Until a pending diff is committed, that can differ from the list
     * most recently submitted.
     */
    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * commitCallback runs once the new list is on screen. AsyncListDiffer ignores a list instance
     * it already holds, so a list changed in place must be copied before it is resubmitted.
     */
    public void submitList(List<ChatItem> data, Runnable commitCallback) {
        differ.submitList(data, commitCallback);
    }

    /**
     * Actions the adapter passes on. All calls come from click handlers on the main thread.
     */
    public interface ChatItemListener {

        void onPresetQuestionClick(PresetQuestionItem item);

        void onAnswerLongClick(ChatAnswerItem item);

        void onDelete(long id);

        /**
         * PaintAnswerHolder passes prompt and image URL, while ImageTextHolder passes image URL
         * and image text, plus the image view in both cases.
         */
        void onImageClick(String prompt, String text, View view);
    }
}
