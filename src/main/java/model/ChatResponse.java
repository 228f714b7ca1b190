package model;

import java.util.List;

/** A whole (not streamed) answer. */
public class ChatResponse {
    public List<ChatMessage> messages;

    public List<ChatMessage> getMessages() {
        return messages;
    }
}
