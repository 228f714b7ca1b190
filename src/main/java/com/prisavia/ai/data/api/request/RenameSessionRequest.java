package com.prisavia.ai.data.api.request;

/** Asks a painting role for a picture to a prompt. */
public class RenameSessionRequest {
    public long sessionId;
    public String content;

    public RenameSessionRequest(long sessionId, String content) {
        this.sessionId = sessionId;
        this.content = content;
    }
}
