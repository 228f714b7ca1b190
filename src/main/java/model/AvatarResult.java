package model;

/** An uploaded avatar picture as the server keeps it: its address and its id. */
public class AvatarResult {
    public String url;
    public String id;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
