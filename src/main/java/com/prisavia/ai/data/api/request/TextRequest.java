package com.prisavia.ai.data.api.request;

/** A request about one chat session (a role's conversation). */
public class TextRequest {
    public long sessionId;

    public TextRequest(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }
}
