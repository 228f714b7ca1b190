package content;

/** One resource (picture) of a chat role. */
public class MediaPart {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
