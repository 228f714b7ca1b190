/*
 * Holds one made video's fields with plain getters; nothing here converts or checks the values.
 */
package model;

/** One of the user's made videos. Status 1 = being made, 2 = done. */
public class VideoDetail {
    /**
     * Text here, unlike the long ids of the other models.
     */
    public String id;
    public String title;
    public String coverUrl;
    public String url;
    public String fileName;
    /**
     * Values other than 1 and 2 pass through unchecked.
     */
    public int status;
    public long createdTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
