package com.prisavia.ai.data.api.request;

/** Sends a text, such as a redeem code. */
public class SubmitRequest {
    public String text;

    public SubmitRequest(String text) {
        this.text = text;
    }
}
