package com.prisavia.ai.data.api.request;

import java.util.List;

import model.ChatMessage;

/** A conversation sent for an answer. */
public class ChatRequest extends TextRequest {
    public List<ChatMessage> messages;

    public ChatRequest(long sessionId, List<ChatMessage> messages) {
        super(sessionId);
        this.messages = messages;
    }

    public ChatRequest(List<ChatMessage> messages) {
        this(0L, messages);
    }
}
