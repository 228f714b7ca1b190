package model;

/** A user's review of the membership, shown in the list on the membership screen (read from an asset file). */
public class EvaluateUI {
    public String id;
    public String name;
    public String avatar;
    public String content;
    /** Which revision of the review's text this is; a changed key redraws the card. */
    public int contentKey;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getContentKey() {
        return contentKey;
    }
}
