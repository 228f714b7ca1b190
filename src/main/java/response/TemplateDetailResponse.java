package response;

/** A template tool's state for the user: whether it is a favourite. */
public class TemplateDetailResponse {
    public long id;
    public boolean favorite;

    public boolean isFavorite() {
        return favorite;
    }
}
