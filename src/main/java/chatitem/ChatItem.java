package chatitem;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One entry of the chat list: a text question or answer ({@link ChatAnswerItem}), a picture question or answer
 * ({@link PaintAnswerItem}) or a preset question card ({@link PresetQuestionItem}). ChatRepository builds them from
 * the saved history, ChatViewModel from the conversation, and ChatAdapter shows them; a change made while the item
 * is shown is announced through {@link #getChanges()}.
 */
public abstract class ChatItem {

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    protected long id;
    protected long roleId;
    protected long sessionId;
    private final MutableLiveData<ChatItem> changes = new MutableLiveData<>();

    /** A new id for an item that has none yet (a new message); saved items keep theirs. */
    static long newId() {
        return NEXT_ID.incrementAndGet();
    }

    public long getId() {
        return id;
    }

    /** The role (chat character) whose conversation the item belongs to. */
    public long getRoleId() {
        return roleId;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** What the list shows: for messages 0 = the user's question, 1 = the answer; for presets the preset's kind. */
    public abstract int getType();

    /** Emits the item each time one of its shown values changes. */
    public LiveData<ChatItem> getChanges() {
        return changes;
    }

    protected final void notifyChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            changes.setValue(this);
        } else {
            changes.postValue(this);
        }
    }
}
