package com.prisavia.ai.data.api.request;

/** Names one video item (template, video, script or sample) by its id. */
public class VideoIdRequest {
    public String id;

    public VideoIdRequest(String id) {
        this.id = id;
    }
}
