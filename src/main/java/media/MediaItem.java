package media;

import java.io.Serializable;

/** One assistant as the assistants tab lists it: its id, title, description and cover picture. */
public class MediaItem implements Serializable {
    public final long id;
    public final String title;
    public final String description;
    public final String cover;

    public MediaItem(long id, String title, String description, String cover) {
        this.id = id;
        this.title = title == null ? "" : title;
        this.description = description == null ? "" : description;
        this.cover = cover;
    }

    /** The tab's item for a role of the session list (its avatar, else its thumbnail, is the cover). */
    public static MediaItem of(model.MediaItem role) {
        String cover = role.getAvatar();
        if ((cover == null || cover.isEmpty()) && role.getThumb() != null) {
            cover = role.getThumb().getUrl();
        }
        return new MediaItem(role.getId(), role.getName(), role.getDesc(), cover);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }
}
