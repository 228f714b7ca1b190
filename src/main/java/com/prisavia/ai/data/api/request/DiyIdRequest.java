package com.prisavia.ai.data.api.request;

/** Names one DIY character by its id. */
public class DiyIdRequest {
    public long id;

    public DiyIdRequest(long id) {
        this.id = id;
    }
}
