package image;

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

    /** Loads a chat bubble's picture once it has an address; before that the view keeps what it shows. */
    public static void loadImage(ImageView view, String url) {
        if (url != null) {
            load(view, url);
        }
    }
}
