package model;

/** A video script the user made from a template (a manuscript). Status 1 = being made, 2 = made into a video. */
public class ManuscriptInfo {
    public long id;
    public String title;
    public long createdTime;
    public String content;
    public String cover;
    public int status;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }
}
