package com.prisavia.ai.data.api.request;

/** The logged-in user's feedback (or report) text. */
public class FeedbackRequest {
    public String token;
    public String content;

    public FeedbackRequest(String token, String content) {
        this.token = token;
        this.content = content;
    }
}
