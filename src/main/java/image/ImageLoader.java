package image;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture from its address into an image view (Glide); an empty address clears the view. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    /**
     * Loads a chat bubble's picture when it is handed an address; anything else (a paint answer's prompt) leaves
     * the view with the picture that the item's own observer loaded.
     */
    public static void loadImage(ImageView view, String source) {
        if (source != null && Uri.parse(source).getScheme() != null) {
            load(view, source);
        }
    }
}
