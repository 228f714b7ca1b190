package model;

/** The job a picture request started. */
public class SyncParams {
    public long sessionId;

    public long getSessionId() {
        return sessionId;
    }
}
