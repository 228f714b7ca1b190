package bean;

/** A background-music track; the list starts with a "no music" entry that plays nothing. */
public class BgmTrack {
    public long id;
    public String title;
    public String path;
    public transient String url;
    public transient boolean playable = true;
    public transient boolean selected;
    public transient boolean playing;

    public BgmTrack() {
    }

    public BgmTrack(long id, String title, String path, boolean playable) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.playable = playable;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** Where the track plays from: its full address once known, else the path as given. */
    public String getPath() {
        return url != null ? url : path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPlayable() {
        return playable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
