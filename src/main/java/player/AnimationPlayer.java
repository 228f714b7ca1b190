package player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Plays a frame animation from picture files in a folder (an unpacked resource pack) on a view: the frames are
 * the folder's files whose names start with the prefix and end with the suffix, in name order (numbers compared
 * as numbers), one every {@link #FRAME_MS} ms, once or over and over, forwards or backwards. It stops when the
 * view leaves the window.
 */
public class AnimationPlayer {

    public static final long FRAME_MS = 40L;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<File> frames = new ArrayList<>();
    private boolean loop;
    private int index;

    public AnimationPlayer(View view) {
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stop();
            }
        });
    }

    /** Starts the frames the config names; a folder without frames plays nothing. */
    public void play(PlayConfig config) {
        stop();
        frames = config.findFrames();
        loop = config.loop;
        index = 0;
        handler.post(this::showNext);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private void showNext() {
        if (frames.isEmpty()) {
            return;
        }
        if (index >= frames.size()) {
            if (!loop) {
                return;
            }
            index = 0;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(frames.get(index++).getAbsolutePath());
        if (bitmap != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else {
                view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            }
        }
        handler.postDelayed(this::showNext, FRAME_MS);
    }

    /** What to play: frame-name prefix, folder, backwards or not, looping or not, frame-name suffix. */
    public static class PlayConfig {
        public final String prefix;
        public final File rootDir;
        public final boolean reverse;
        public final boolean loop;
        public final String suffix;

        public PlayConfig(String prefix, File rootDir, boolean reverse, boolean loop, String suffix) {
            this.prefix = prefix == null ? "" : prefix;
            this.rootDir = rootDir;
            this.reverse = reverse;
            this.loop = loop;
            this.suffix = suffix == null ? "" : suffix;
        }

        /** The frame files in play order. */
        public List<File> findFrames() {
            File[] files = rootDir == null ? null : rootDir.listFiles(f -> f.isFile()
                    && f.getName().startsWith(prefix) && f.getName().endsWith(suffix));
            List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
            Comparator<File> byName = Comparator.comparing(f -> numberOf(f.getName()));
            list.sort(byName.thenComparing(File::getName));
            if (reverse) {
                java.util.Collections.reverse(list);
            }
            return list;
        }

        private static long numberOf(String name) {
            String digits = name.replaceAll("\\D+", "");
            if (digits.isEmpty() || digits.length() > 18) {
                return Long.MAX_VALUE;
            }
            return Long.parseLong(digits);
        }
    }
}
