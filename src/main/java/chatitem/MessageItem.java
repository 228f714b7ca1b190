package chatitem;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * What a text message ({@link ChatAnswerItem}) and a picture message ({@link PaintAnswerItem}) share: who wrote it
 * (role 0 = the user, 1 = the answer), its text, picture, prompt and the state the bubble shows while it is
 * produced (streaming, loading, failed, blocked, status text, retry).
 */
public abstract class MessageItem extends ChatItem {

    protected int role;
    protected String text;
    protected String imageUrl;
    protected String thumbUrl;
    protected String prompt;
    protected String imagePrompt;
    protected String extra;
    protected String statusText;
    protected Integer imageRes;
    protected boolean preset;
    protected boolean last;
    protected boolean loading;
    protected boolean streaming;
    protected boolean failed;
    protected boolean imageFailed;
    protected boolean blocked;
    protected boolean retryVisible;
    private final MutableLiveData<String> imageUrlLive = new MutableLiveData<>();

    protected MessageItem(Builder<?> builder) {
        this.id = builder.id != 0 ? builder.id : newId();
        this.roleId = builder.roleId;
        this.sessionId = builder.sessionId;
        this.role = builder.role;
        this.text = builder.text;
        this.imageUrl = builder.imageUrl;
        this.thumbUrl = builder.thumbUrl;
        this.prompt = builder.prompt;
        this.preset = builder.preset;
        if (imageUrl != null) {
            imageUrlLive.setValue(imageUrl);
        }
    }

    /** 0 = the user's message, 1 = the answer. */
    public int getRole() {
        return role;
    }

    @Override
    public int getType() {
        return role;
    }

    /** The key of the keyword link shown under the answer: links are set per role. */
    public long getKey() {
        return roleId;
    }

    /** The role as the history saves it (the GPT message role: 0 = user, 1 = assistant). */
    public int getGptRoleId() {
        return role;
    }

    /** The message text; never null, so a streamed answer grows from an empty text. */
    public String getText() {
        return text == null ? "" : text;
    }

    /** The text as it is saved in the history. */
    public String getContent() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyChanged();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The picture's address; observers of {@link #getLiveData()} load it. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            imageUrlLive.setValue(imageUrl);
        } else {
            imageUrlLive.postValue(imageUrl);
        }
        notifyChanged();
    }

    /** The picture's address as it arrives. */
    public LiveData<String> getLiveData() {
        return imageUrlLive;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
        notifyChanged();
    }

    /** The prompt the answer's picture was drawn from. */
    public String getImageText() {
        return imagePrompt;
    }

    public void setImagePrompt(String imagePrompt) {
        this.imagePrompt = imagePrompt;
        notifyChanged();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        notifyChanged();
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
        notifyChanged();
    }

    /** A drawable shown in place of the picture (failure, no draws left), or null for none. */
    public Integer getImageRes() {
        return imageRes;
    }

    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
        notifyChanged();
    }

    /** Preset items (role introduction, canned answers) are no part of the user's conversation. */
    public boolean isPreset() {
        return preset;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
        notifyChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyChanged();
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
        notifyChanged();
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
        notifyChanged();
    }

    public boolean isImageFailed() {
        return imageFailed;
    }

    public void setImageFailed(boolean imageFailed) {
        this.imageFailed = imageFailed;
        notifyChanged();
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
        notifyChanged();
    }

    public boolean isRetryVisible() {
        return retryVisible;
    }

    public void setRetryVisible(boolean retryVisible) {
        this.retryVisible = retryVisible;
        notifyChanged();
    }

    /**
     * Builds a message. The history (ChatRepository) writes {@code setX}, the conversation (ChatViewModel) the
     * short forms; both set the same values ({@code successful} = {@code setPreset},
     * {@code text} = {@code setContent}, {@code role} = {@code setGptRoleId}).
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        long id;
        long roleId;
        long sessionId;
        int role;
        String text;
        String imageUrl;
        String thumbUrl;
        String prompt;
        boolean preset;

        public B setId(long id) {
            this.id = id;
            return (B) this;
        }

        public B id(long id) {
            return setId(id);
        }

        public B setRoleId(long roleId) {
            this.roleId = roleId;
            return (B) this;
        }

        public B roleId(long roleId) {
            return setRoleId(roleId);
        }

        public B setSessionId(long sessionId) {
            this.sessionId = sessionId;
            return (B) this;
        }

        public B sessionId(long sessionId) {
            return setSessionId(sessionId);
        }

        public B setGptRoleId(int gptRoleId) {
            this.role = gptRoleId;
            return (B) this;
        }

        public B role(int role) {
            return setGptRoleId(role);
        }

        public B setContent(String content) {
            this.text = content;
            return (B) this;
        }

        public B text(String text) {
            return setContent(text);
        }

        public B setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return (B) this;
        }

        public B imageUrl(String imageUrl) {
            return setImageUrl(imageUrl);
        }

        public B setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
            return (B) this;
        }

        public B prompt(String prompt) {
            this.prompt = prompt;
            return (B) this;
        }

        public B setPreset(boolean preset) {
            this.preset = preset;
            return (B) this;
        }

        public B successful(boolean successful) {
            return setPreset(successful);
        }
    }
}
