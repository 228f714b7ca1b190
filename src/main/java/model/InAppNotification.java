package model;

/**
 * A push message (JSON of a JPush custom message) as the in-app banner shows it. Code 1001 = a video is ready
 * (videoId), 1002 = the user's videos changed, 1003 = a template to make a video from (templateId).
 */
public class InAppNotification {
    public int code;
    public String title;
    public String content;
    public String videoId;
    public String templateId;

    public int getCode() {
        return code;
    }

    /** The code under the name the banner uses. */
    public int getType() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTemplateId() {
        return templateId;
    }
}
