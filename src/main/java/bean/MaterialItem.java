package bean;

/** A picture material for the video: a cover image and, for a moving one, a clip to preview. */
public class MaterialItem {
    public long id;
    public String name;
    public String coverPath;
    public String videoPath;
    public transient String coverUrl;
    public transient String videoUrl;
    public transient boolean selected;
    public transient boolean playing;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getCoverUrl() {
        return coverUrl != null ? coverUrl : coverPath;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl != null ? videoUrl : videoPath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** A moving material has a clip. */
    public boolean isVideo() {
        return videoPath != null && !videoPath.isEmpty();
    }

    /** Where the preview plays from. */
    public String getPath() {
        return getVideoUrl();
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
