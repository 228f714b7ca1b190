package com.prisavia.ai.data.api.request;

import java.util.List;

/** Names several video scripts by their ids. */
public class VideoIdsRequest {
    public List<Long> ids;

    public VideoIdsRequest(List<Long> ids) {
        this.ids = ids;
    }
}
