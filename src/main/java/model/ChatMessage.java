package model;

/** One message of a conversation: role 0 = user, 1 = assistant, 2 = system. */
public class ChatMessage {
    public int role;
    public String content;
    public String id;

    public ChatMessage(int role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
