package com.prisavia.ai.data.api.request;

/** A text to check, with its kind. */
public class ModerationRequest {
    public String text;
    public int type;

    public ModerationRequest(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
