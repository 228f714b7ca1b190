package response;

/** Whether the user has a tool among their favourites. */
public class FavoriteStatus {
    public boolean favorite;

    public boolean isFavorite() {
        return favorite;
    }
}
