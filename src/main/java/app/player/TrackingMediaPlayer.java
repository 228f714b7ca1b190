/*
 * A MediaPlayer subclass that installs its own error and prepared handlers on the framework when
 * it is built. It then passes each event on to whatever listener the caller set, because the
 * overridden setters only store the listener in a field. It keeps a prepared flag that other
 * threads can read. It wraps the common state-changing calls in try/catch, so a call made in the
 * wrong player state prints a stack trace instead of throwing; isPlaying reports false when the
 * call fails.
 */
package app.player;

import android.media.MediaPlayer;

import logging.ErrorLogger;

import app.text.StringResolver;

public class TrackingMediaPlayer extends MediaPlayer {
    public static final String TAG = StringResolver.resolve("", "");
    /**
     * Set by the overridden setOnErrorListener and called from handleError after the error has
     * been logged.
     */
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnPreparedListener preparedListener;

    /**
     * Volatile because the framework callback writes it while other threads may call isPrepared;
     * only handlePrepared writes it, and only ever with true.
     */
    public volatile boolean prepared = false;

    public TrackingMediaPlayer() {
        // The super setters are needed here, because this class's own overrides only store the
        // listener and would never register anything with the framework.
        super.setOnErrorListener(this::handleError);
        super.setOnPreparedListener(this::handlePrepared);
    }

    /**
     * Logs the error, then forwards it; it returns true on both paths, so the framework always
     * treats the error as handled and does not go on to call an OnCompletionListener.
     */
    private boolean handleError(MediaPlayer mediaPlayer, int what, int extra) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringResolver.resolve("", ""));
        sb.append(mediaPlayer);
        sb.append(StringResolver.resolve("", ""));
        sb.append(what);
        sb.append(StringResolver.resolve("", ""));
        sb.append(extra);
        sb.append(StringResolver.resolve("", ""));
        ErrorLogger.log(TAG, sb.toString());
        // A local copy means the null check and the call use the same listener even if another
        // thread replaces the field in between.
        MediaPlayer.OnErrorListener onErrorListener = errorListener;
        if (onErrorListener != null) {
            onErrorListener.onError(mediaPlayer, what, extra);
            return true;
        }
        return true;
    }

    private void handlePrepared(MediaPlayer mediaPlayer) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringResolver.resolve("", ""));
        sb.append(mediaPlayer);
        sb.append(StringResolver.resolve("", ""));
        // The flag is set before the caller's listener runs, so a listener that calls isPrepared
        // already sees true.
        prepared = true;
        MediaPlayer.OnPreparedListener onPreparedListener = preparedListener;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mediaPlayer);
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            // The framework throws IllegalStateException here in states such as after release;
            // callers get false instead.
            return super.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void pause() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringResolver.resolve("", ""));
        sb.append(this);
        try {
            super.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        try {
            super.setLooping(looping);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        errorListener = onErrorListener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        preparedListener = onPreparedListener;
    }

    @Override
    public void setVolume(float f, float f2) {
        try {
            super.setVolume(f, f2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append(StringResolver.resolve("", ""));
        sb.append(this);
        try {
            super.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringResolver.resolve("", ""));
        sb.append(this);
        try {
            super.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
