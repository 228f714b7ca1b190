package image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture from its address into an image view (Glide). The callers spell it load or loadImage. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }
}
