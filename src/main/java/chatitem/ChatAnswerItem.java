package chatitem;

/**
 * A text message of the chat: the user's question (role 0) or the role's answer (role 1), which may be streamed in,
 * fail, or carry a picture drawn from its text.
 */
public class ChatAnswerItem extends MessageItem {

    protected ChatAnswerItem(Builder builder) {
        super(builder);
    }

    /** Builds a text message; see {@link MessageItem.Builder} for the two spellings of each value. */
    public static class Builder extends MessageItem.Builder<Builder> {

        public ChatAnswerItem build() {
            return new ChatAnswerItem(this);
        }
    }
}
