package chatitem;

/**
 * A preset question card under a role's introduction. Tapping it either appends its canned answer (type 1) or
 * switches to the welcome role (type 2).
 */
public class PresetQuestionItem extends ChatItem {

    private final int type;
    private final boolean preset;
    private final String title;
    private final String question;
    private final String answer;
    private final String extra;

    protected PresetQuestionItem(Builder builder) {
        this.id = builder.id;
        this.roleId = builder.roleId;
        this.sessionId = builder.sessionId;
        this.type = builder.type;
        this.preset = builder.successful;
        this.title = builder.title;
        this.question = builder.question;
        this.answer = builder.answer;
        this.extra = builder.extra;
    }

    /** 1 = answer from the card's own text, 2 = open the welcome role. */
    @Override
    public int getType() {
        return type;
    }

    public boolean isPreset() {
        return preset;
    }

    public String getTitle() {
        return title;
    }

    /** The line under the title: the question itself. */
    public String getSubtitle() {
        return question;
    }

    /** The picture of the card, carried in the preset's extra. */
    public String getIcon() {
        return extra;
    }

    public String getQuestion() {
        return question;
    }

    /** What the tap asks: the question. */
    public String getContent() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExtra() {
        return extra;
    }

    /** Builds a preset card from a role's QuestionInfo. */
    public static class Builder {
        long id;
        long roleId;
        long sessionId;
        int type;
        boolean successful;
        String title;
        String question;
        String answer;
        String extra;

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder roleId(long roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder sessionId(long sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder successful(boolean successful) {
            this.successful = successful;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder question(String question) {
            this.question = question;
            return this;
        }

        public Builder answer(String answer) {
            this.answer = answer;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public PresetQuestionItem build() {
            return new PresetQuestionItem(this);
        }
    }
}
