package com.prisavia.ai.data.api.request;

/** Makes a script from a filled-in template and a video from it with the chosen material and music. */
public class VideoSaveRequest {
    public String name;
    public String title;
    public String content;
    public long materialId;
    public long bgmId;
    public boolean sound;
    public long templateId;

    public VideoSaveRequest(String name, String title, String content, long materialId, long bgmId, boolean sound,
                            long templateId) {
        this.name = name;
        this.title = title;
        this.content = content;
        this.materialId = materialId;
        this.bgmId = bgmId;
        this.sound = sound;
        this.templateId = templateId;
    }
}
