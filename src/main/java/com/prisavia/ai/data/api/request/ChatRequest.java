package com.prisavia.ai.data.api.request;

import java.util.List;

import model.ChatMessage;

/** A conversation sent for an answer. */
public class ChatRequest extends TextRequest {
    public List<ChatMessage> messages;
    public int toolId;
    public int limit;
    public boolean stream;

    public ChatRequest(long sessionId, List<ChatMessage> messages) {
        super(sessionId);
        this.messages = messages;
    }

    /** A treasure-box tool's request: the tool, its word limit, the text, and whether the answer is streamed. */
    public ChatRequest(int toolId, int limit, List<ChatMessage> messages, boolean stream) {
        this(0L, messages);
        this.toolId = toolId;
        this.limit = limit;
        this.stream = stream;
    }

    public ChatRequest(List<ChatMessage> messages) {
        this(0L, messages);
    }
}
