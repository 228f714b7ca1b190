package chatitem;

/**
 * A message of a painting role: the user's prompt (role 0) or the picture drawn from it (role 1), with the status
 * shown while it is drawn or when it fails.
 */
public class PaintAnswerItem extends MessageItem {

    protected PaintAnswerItem(Builder builder) {
        super(builder);
    }

    /** What a picture is drawn from: the prompt it was given, else the words of the user's message. */
    @Override
    public String getPrompt() {
        return prompt != null ? prompt : getText();
    }

    /** The words the bubble shows: the user's prompt, or the answer's description. */
    public String getResult() {
        return getText();
    }

    /** Builds a picture message; see {@link MessageItem.Builder} for the two spellings of each value. */
    public static class Builder extends MessageItem.Builder<Builder> {

        public PaintAnswerItem build() {
            return new PaintAnswerItem(this);
        }
    }
}
