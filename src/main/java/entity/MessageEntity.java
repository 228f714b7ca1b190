package entity;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapter.AdapterEvent;

/**
 * One message of a tool chat: type 0 the user's, 1 the assistant's. It belongs to a session of one tool (tool
 * type and id); excluded messages (the opening pair, failures) are not sent back as context. The content may
 * grow while an answer streams in: {@link #getContentLive()} follows it.
 */
public class MessageEntity implements AdapterEvent {
    public long id;
    public long sessionId;
    public int toolType;
    public long toolId;
    public int type;
    public long createTime;
    public String content;
    public boolean excluded;
    public boolean last;
    public boolean streaming;
    private final transient MutableLiveData<String> contentLive = new MutableLiveData<>();

    public long getId() {
        return id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getToolType() {
        return toolType;
    }

    public long getToolId() {
        return toolId;
    }

    public int getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    /** Sets the text; watchers of {@link #getContentLive()} see it (on the main thread). */
    public void setContent(String content) {
        this.content = content;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            contentLive.setValue(content);
        } else {
            contentLive.postValue(content);
        }
    }

    public LiveData<String> getContentLive() {
        return contentLive;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    /** Builds a message; its id and time are taken when it is built. */
    public static class Builder {
        private static long lastId;
        private final MessageEntity message = new MessageEntity();

        public Builder setContent(String content) {
            message.content = content;
            return this;
        }

        public Builder setSessionId(long sessionId) {
            message.sessionId = sessionId;
            return this;
        }

        public Builder setToolId(long toolId) {
            message.toolId = toolId;
            return this;
        }

        public Builder setToolType(int toolType) {
            message.toolType = toolType;
            return this;
        }

        public Builder setType(int type) {
            message.type = type;
            return this;
        }

        /** Restores a saved message's id and time. */
        public Builder setSaved(long id, long createTime) {
            message.id = id;
            message.createTime = createTime;
            return this;
        }

        public MessageEntity build() {
            if (message.createTime == 0) {
                message.createTime = System.currentTimeMillis();
                message.id = nextId(message.createTime);
            }
            // a streamed answer grows from an empty text
            message.setContent(message.content == null ? "" : message.content);
            return message;
        }

        /** Ids grow with time and never repeat within this process. */
        private static synchronized long nextId(long now) {
            lastId = Math.max(lastId + 1, now * 1000);
            return lastId;
        }
    }
}
