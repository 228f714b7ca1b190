package com.prisavia.ai.data.api.request;

/** Polls a picture job. */
public class SyncRequest {
    public long sessionId;

    public SyncRequest(long sessionId) {
        this.sessionId = sessionId;
    }
}
