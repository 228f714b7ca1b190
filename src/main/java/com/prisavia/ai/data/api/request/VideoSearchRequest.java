package com.prisavia.ai.data.api.request;

/** Looks up the template video for a video tool, by the tool's id or name. */
public class VideoSearchRequest {
    public String keyword;

    public VideoSearchRequest(String keyword) {
        this.keyword = keyword;
    }
}
