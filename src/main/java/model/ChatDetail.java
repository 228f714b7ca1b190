package model;

import java.util.List;

/** The chat roles, with the prefix of their resource URLs and the member expiry. */
public class ChatDetail {
    public String sessionId;
    public String query;
    public List<MediaItem> items;

    public String getSessionId() {
        return sessionId;
    }

    public String getQuery() {
        return query;
    }

    public List<MediaItem> getItems() {
        return items;
    }
}
