package model;

import java.util.List;

/** The answer to a treasure-box search: the found messages, best first. */
public class SearchResult {
    public List<ChatMessage> items;

    public List<ChatMessage> getItems() {
        return items;
    }
}
