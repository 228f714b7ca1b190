/*
 * Holds one preset question as public fields with plain getters: an id, a type code, a title, the
 * question and answer texts, and extra text.
 */
package model;

/** A preset question of a chat role. */
public class QuestionInfo {
    public long id;
    public int type;
    public String title;
    public String question;
    public String answer;
    public String extra;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExtra() {
        return extra;
    }
}
