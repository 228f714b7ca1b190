package model;

/** What a comment typed in CommentInputDialog answers: the message it belongs to, by id. */
public class CommentTarget {
    public final int id;

    public CommentTarget(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
