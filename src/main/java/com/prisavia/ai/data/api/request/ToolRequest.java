package com.prisavia.ai.data.api.request;

/** Names a tool, template or category by id, or carries a text (search words, a new template's text). */
public class ToolRequest {
    public long id;
    public String text;
    public int type;

    public ToolRequest(long id) {
        this.id = id;
    }

    public ToolRequest(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
