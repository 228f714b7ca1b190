package app.text;

/**
 * What a read-aloud reports to its caller: playing started or went on, playing stopped, and (for the managers
 * that read a whole text) every part has been read. The TTS managers call {@link #onStart()}, {@link #onStop()}
 * and {@link #onWait()}, the TTS queue {@link #onActive()} and {@link #onIdle()}; all of them end in
 * {@link #onPlayStarted()} or {@link #onPlayStopped()}, which a caller overrides (or overrides the others).
 */
public class PlaybackCallback {

    public void onPlayStarted() {
    }

    public void onPlayStopped() {
    }

    public void onStart() {
        onPlayStarted();
    }

    public void onStop() {
        onPlayStopped();
    }

    /** Every part of the text has been read. */
    public void onWait() {
        onPlayStopped();
    }

    public void onActive() {
        onPlayStarted();
    }

    public void onIdle() {
        onPlayStopped();
    }
}
