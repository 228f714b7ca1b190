package model;

/** A picture job's state: 1 waiting, 2 done, 4 blocked. */
public class SyncResponse {
    public int status;
    public String imageUrl;
    public String prompt;

    public int getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrompt() {
        return prompt;
    }
}
