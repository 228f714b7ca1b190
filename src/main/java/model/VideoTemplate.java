package model;

/** A video tool of the video tab's grid: tapping it looks up the template video made for it. */
public class VideoTemplate {
    public long id;
    public String name;
    public String icon;
    public boolean vip;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /** Members only: the look-up answers "VIP needed" (1009) to others. */
    public boolean isVip() {
        return vip;
    }
}
