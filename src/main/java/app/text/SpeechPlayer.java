package app.text;

import android.media.MediaPlayer;

import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback;
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

import app.AppContext;

/**
 * Plays synthesized clips (audio files in memory) one after another through {@link MediaPlayer}, on the main
 * thread, and reports to a {@link QCloudPlayerCallback}: start after idle, next after each clip, wait when the
 * queue runs dry, stop, pause, resume, error. Its queue holds at most {@link #CAPACITY} clips waiting;
 * {@link #getQueueSize()} says how many more it takes. Callers name adding a clip {@code enqueue} or {@code play},
 * and the playing state {@code getActiveCount} or {@code getStatus} (0 when idle).
 */
public class SpeechPlayer {

    public static final int CAPACITY = 3;

    private final QCloudPlayerCallback callback;
    private final LinkedList<Clip> queue = new LinkedList<>();
    private Clip playing;
    private MediaPlayer mediaPlayer;
    private File file;
    private boolean paused;

    public SpeechPlayer(QCloudPlayerCallback callback) {
        this.callback = callback;
    }

    /** Queues a clip; it plays at once when nothing is playing. */
    public void enqueue(byte[] audio, String text, String id) {
        queue.add(new Clip(audio, text, id));
        if (playing == null) {
            playNext(true);
        }
    }

    public void play(byte[] audio, String text, String id) {
        enqueue(audio, text, id);
    }

    /** How many more clips the queue takes. */
    public int getQueueSize() {
        return CAPACITY - queue.size();
    }

    public int getActiveCount() {
        return playing == null ? 0 : 1;
    }

    public int getStatus() {
        return getActiveCount();
    }

    public boolean isPlaying() {
        return playing != null && !paused;
    }

    public void pause() {
        if (playing != null && !paused) {
            mediaPlayer.pause();
            paused = true;
            callback.onTTSPlayPause();
        }
    }

    public void resume() {
        if (playing != null && paused) {
            mediaPlayer.start();
            paused = false;
            callback.onTTSPlayResume();
        }
    }

    /** Stops the clip playing and drops the queue. */
    public void stop() {
        queue.clear();
        if (playing != null) {
            release();
            callback.onTTSPlayStop();
        }
    }

    public void clear() {
        stop();
    }

    private void playNext(boolean afterIdle) {
        Clip clip = queue.poll();
        if (clip == null) {
            callback.onTTSPlayWait();
            return;
        }
        playing = clip;
        try {
            file = new File(AppContext.get().getCacheDir(), "speech-" + clip.id + ".wav");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(clip.audio);
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.setOnCompletionListener(player -> onClipDone());
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                fail(what, "playing failed: " + extra);
                return true;
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            fail(-1, String.valueOf(e.getMessage()));
            return;
        }
        if (afterIdle) {
            callback.onTTSPlayStart();
        }
    }

    private void onClipDone() {
        Clip done = playing;
        release();
        // still counted as playing while the callback hands over the next clip
        playing = done;
        callback.onTTSPlayNext(done.text, done.id);
        playing = null;
        playNext(false);
    }

    private void fail(int code, String message) {
        queue.clear();
        release();
        callback.onTTSPlayError(new QPlayerError(code, message));
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (file != null) {
            file.delete();
            file = null;
        }
        playing = null;
        paused = false;
    }

    private static final class Clip {
        final byte[] audio;
        final String text;
        final String id;

        Clip(byte[] audio, String text, String id) {
            this.audio = audio;
            this.text = text;
            this.id = id;
        }
    }
}
