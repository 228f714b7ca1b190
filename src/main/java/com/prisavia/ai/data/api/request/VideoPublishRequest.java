package com.prisavia.ai.data.api.request;

/** Makes a video from an existing script with the chosen material and music. */
public class VideoPublishRequest {
    public long manuscriptId;
    public long materialId;
    public long bgmId;
    public boolean sound;

    public VideoPublishRequest(long manuscriptId, long materialId, long bgmId, boolean sound) {
        this.manuscriptId = manuscriptId;
        this.materialId = materialId;
        this.bgmId = bgmId;
        this.sound = sound;
    }
}
