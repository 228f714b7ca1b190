package media;

/** Names one downloadable resource of a role: the role's id, the resource's address (its key) and its name. */
public class MediaKey {
    public final long mediaId;
    public final String key;
    public final String name;

    public MediaKey(long mediaId, String key, String name) {
        this.mediaId = mediaId;
        this.key = key;
        this.name = name;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
