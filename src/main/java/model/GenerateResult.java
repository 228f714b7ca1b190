package model;

/** An avatar picture the server drew from a prompt: the picture, its thumbnail, and the id it is kept under. */
public class GenerateResult {
    public String imageUrl;
    public String thumbnailUrl;
    public String resultText;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getResultText() {
        return resultText;
    }
}
