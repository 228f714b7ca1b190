/*
 * Plays one media item through two MediaPlayer instances and a set of PlaybackState objects, and
 * only lets the state change once the media's files are cached. load stops the current playback,
 * builds a MediaKey from the item and calls prepareSource. That method either starts the preparing
 * state at once or starts a download and waits for the download's completion LiveData. play,
 * seekTo, seekQuietly and switchToIdle each build a new state and pass it through setState, which
 * records a state code, stops the old state and starts the new one. A lifecycle observer pauses,
 * resumes and releases the players along with TtsQueue, and auto-play is a static flag backed by
 * shared preferences.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotation.NonNull;

import app.download.DownloadManager;

import app.text.PlaybackCallback;

import com.prisavia.ai.utils.BooleanUtils;

import media.MediaItem;

import media.MediaKey;

import playback.IdleState;
import playback.LoadingState;
import playback.PlaybackState;
import playback.PreparingState;
import playback.SeekState;

import prefs.SharedPrefsHolder;

import app.text.StringResolver;

public class VideoPlayer {

    public static final String autoPlayKey = StringResolver.resolve("", "");
    /**
     * This is read once when the class loads, defaults to true when nothing is stored, and is
     * shared by every instance.
     */
    public static boolean autoPlay = SharedPrefsHolder.getPreferences().getBoolean(
            StringResolver.resolve("", ""),
            true);

    public final MediaPlayer primaryPlayer;
    public final MediaPlayer secondaryPlayer;
    public final LifecycleOwner lifecycleOwner;
    public final DownloadManager cacheFactory;
    public final LiveData<Boolean> networkLiveData;
    /**
     * The observer is kept in a field so that stopPlayback and release can remove the same
     * instance from the download's completion LiveData.
     */
    public final Observer<Boolean> readyObserver = ready -> onReadyChanged(ready);

    /**
     * release sets this flag and onSurfaceTextureDestroyed returns it.
     */
    public boolean destroyed;
    /**
     * Each flag is set when its player completes and cleared when that player is started after
     * preparing; resumePlayback does not restart a player whose flag is set.
     */
    public boolean firstCompleted = false;
    public boolean secondCompleted = false;
    public MediaKey mediaKey;
    public String mediaPath;
    public MediaItem mediaItem;
    public DownloadManager.DownloadTask cacheSession;
    /**
     * holdPlayback sets this and releaseHold clears it; while it is set, play calls that are not
     * forced do nothing.
     */
    public boolean holdActive = false;
    @PlayerState
    public int currentState = STATE_NONE;

    public ProgressListener progressListener;
    public PlaybackState state;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerState {

    }

    /**
     * These are distinct codes; stopPlayback sets STATE_NONE and setState picks the others from
     * the new state's exact class.
     */
    public static final int STATE_NONE = 951;
    public static final int STATE_PREPARE = 777;
    public static final int STATE_LOAD = 811;
    public static final int STATE_SEEK = 235;
    public static final int STATE_IDLE = 387;

    public VideoPlayer(@NonNull LifecycleOwner lifecycleOwner, @NonNull TextureView textureView,
                       @NonNull DownloadManager cacheManager, @NonNull LiveData<Boolean> networkLiveData) {
        this.networkLiveData = networkLiveData;
        this.cacheFactory = cacheManager;
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(source, event));
        this.primaryPlayer = new TrackingMediaPlayer();
        primaryPlayer.setOnCompletionListener(player -> onPrimaryCompletion(player));
        // Both prepared listeners start their player only when the lifecycle is at least RESUMED,
        // so a player that finishes preparing while paused waits for resumePlayback.
        primaryPlayer.setOnPreparedListener(player -> onPrimaryPrepared(lifecycleOwner, player));
        this.secondaryPlayer = new TrackingMediaPlayer();
        secondaryPlayer.setOnCompletionListener(player -> onSecondaryCompletion(player));
        secondaryPlayer.setOnPreparedListener(player -> onSecondaryPrepared(lifecycleOwner, player));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public Surface surface;

            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                this.surface = new Surface(surfaceTexture);
                // Only the secondary player is given the view's surface here.
                secondaryPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                // The Surface wrapper is released each time the texture goes away, and a new one
                // is made when the texture becomes available again.
                if (surface != null) {
                    surface.release();
                    this.surface = null;
                }
                // The view only releases the texture once the player has been destroyed.
                return destroyed;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
            }
        });
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            StringResolver.resolve("", "");
            resumePlayback();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            StringResolver.resolve("", "");
            pausePlayers();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            StringResolver.resolve("", "");
            release();
        }
    }

    private void onReadyChanged(Boolean aBoolean) {
        // Only a true completion value pushes the stored preparing state through setState.
        if (aBoolean) {
            reapplyState();
        }
    }

    private void onSecondaryPrepared(LifecycleOwner lifecycleOwner, MediaPlayer player) {
        // secondCompleted is cleared before start so that a later resume will restart this player.
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            secondCompleted = false;
            secondaryPlayer.start();
        }
    }

    private void onSecondaryCompletion(MediaPlayer player) {
        secondCompleted = true;
        if (state != null) {
            state.onSecondaryCompleted();
        }
    }

    private void onPrimaryPrepared(LifecycleOwner lifecycleOwner, MediaPlayer player) {
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            firstCompleted = false;
            primaryPlayer.start();
        }
    }

    private void onPrimaryCompletion(MediaPlayer player) {
        firstCompleted = true;
        if (state != null) {
            state.onPrimaryCompleted();
        }
    }

    /**
     * Forwards TtsQueue start and stop events to the current state; resumePlayback registers it
     * and pausePlayers and release unregister it.
     */
    public final PlaybackCallback playbackCallback = new PlaybackCallback() {
        @Override
        public void onPlayStarted() {
            super.onPlayStarted();
            StringResolver.resolve("", "");
            StringResolver.resolve("", "");
            if (state != null) {
                state.onPlayStarted();
            }
        }

        @Override
        public void onPlayStopped() {
            super.onPlayStopped();
            StringResolver.resolve("", "");
            StringResolver.resolve("", "");
            if (state != null) {
                state.onPlayStopped();
            }
        }
    };

    public final boolean isLoadingData(LiveData<String> data) {
        boolean isLoading = false;
        // This is true only while a LoadingState is current and reports that it is loading the
        // given data.
        LoadingState loadingState = state instanceof LoadingState ? (LoadingState) state : null;
        if (loadingState != null) {
            isLoading = loadingState.isLoading(data);
        }
        return isLoading;
    }


    public void play(LiveData<String> data, boolean forceStart) {

        // Nothing happens unless the network LiveData reports online.
        boolean online = BooleanUtils.isTrue(networkLiveData.getValue());
        if (!online) {
            return;
        }

        // A call that is not forced needs auto-play on and no active hold. A forced call on data
        // that is already loading acts as a toggle: calling play(d, true) twice switches to idle
        // on the second call.
        if (!forceStart) {
            if (!autoPlay) {
                return;
            }
            if (holdActive) {
                return;
            }
        } else if (isLoadingData(data)) {
            switchToIdle();
            return;
        }

        // The new loading state is still dropped by setState if the media is not cached yet.
        setState(new LoadingState(primaryPlayer, secondaryPlayer, mediaKey, mediaPath, data));
    }

    public final void prepareSource() {
        // The state is assigned directly, not through setState, so no previous state is stopped
        // here and currentState keeps its old value until reapplyState runs.
        state = new PreparingState(primaryPlayer, secondaryPlayer, mediaKey, mediaItem);
        if (MediaCacheFiles.isCached(mediaKey)) {
            reapplyState();
        } else {
            cacheSession = MediaCacheFiles.createSession(mediaKey, cacheFactory);
            // The download's progress LiveData goes to the listener while downloading;
            // reapplyState later sends null to clear it.
            dispatchProgress(cacheSession.getProgressData());
            // observeForever is not tied to the lifecycle, which is why stopPlayback and release
            // remove this observer by hand.
            cacheSession.getCompletedData().observeForever(readyObserver);
        }
    }

    public final void switchToIdle() {
        // This does nothing when there is no state or the state is already idle, so repeated calls
        // do not restart the idle state.
        if (state != null && !(state instanceof IdleState)) {
            state.stop();
            setState(new IdleState(primaryPlayer, secondaryPlayer, mediaKey));
        }
    }

    public void holdPlayback() {
        holdActive = true;
        switchToIdle();
    }

    public void seekTo(int msec) {
        SeekState seekState = state instanceof SeekState ? (SeekState) state : null;
        // Seeking twice to a target that the current SeekState treats as the same switches to idle
        // instead of seeking again.
        if (seekState != null && seekState.isSameTarget(msec)) {
            switchToIdle();
            return;
        }
        setState(new SeekState(primaryPlayer, secondaryPlayer, mediaKey, msec, true));
    }

    public void seekQuietly(int msec) {
        // Unlike seekTo, this has no toggle check and passes false as the final SeekState
        // argument.
        setState(new SeekState(primaryPlayer, secondaryPlayer, mediaKey, msec, false));
    }

    public final void reapplyState() {
        // Sending null clears the progress shown while downloading before the state is started
        // again.
        dispatchProgress(null);
        setState(state);
    }

    public final void dispatchProgress(LiveData<Float> floatLiveData) {
        if (progressListener != null) {
            progressListener.onProgressChanged(floatLiveData);
        }
    }

    public final void setState(PlaybackState newState) {
        // Every state change is dropped, not queued, until the media is cached, so play or seek
        // calls made during a download have no effect.
        if(!MediaCacheFiles.isCached(mediaKey)) {
            return;
        }
        if (newState == null) {
            return;
        }
        // The exact class is compared, so a subclass of these states leaves currentState
        // unchanged.
        Class<? extends PlaybackState> targetClazz = newState.getClass();
        if (targetClazz == PreparingState.class) {
            currentState = STATE_PREPARE;
        } else if (targetClazz == LoadingState.class) {
            currentState = STATE_LOAD;
        } else if (targetClazz == SeekState.class) {
            currentState = STATE_SEEK;
        } else if (targetClazz == IdleState.class) {
            currentState = STATE_IDLE;
        }
        // A different state is swapped in only after the old one is stopped; passing the current
        // instance just starts it again, which is how reapplyState works.
        if (state != newState) {
            state.stop();
            state = newState;
            state.start();
        } else {
            state.start();
        }
    }

    public final void stopPlayback() {
        // The state code is reset before the players and the queue are stopped.
        currentState = STATE_NONE;
        if (state != null) {
            state.stop();
        }
        if (cacheSession != null) {
            // This detaches from the old download so that a later completion cannot restart a
            // state for media that has been replaced.
            cacheSession.getCompletedData().removeObserver(readyObserver);
        }
        TtsQueue.reset();
        secondaryPlayer.stop();
        primaryPlayer.stop();
    }

    public final void release() {
        // This is set first so that a later surface-destroyed callback lets the view release its
        // texture.
        destroyed = true;
        TtsQueue.setPlaybackListener(null);
        TtsQueue.reset();
        // A released MediaPlayer cannot be used again, so this instance is finished after this
        // call.
        secondaryPlayer.release();
        primaryPlayer.release();
        progressListener = null;
        if (cacheSession != null) {
            cacheSession.getCompletedData().removeObserver(readyObserver);
        }
        if (state != null) {
            state.stop();
        }
    }

    public void load(MediaItem mediaItem) {
        if (mediaItem == null) {
            return;
        }
        if (mediaItem.getSource() == null) {
            return;
        }

        // Playback is stopped before mediaKey is replaced, so the old session's observer is
        // removed while it is still reachable.
        stopPlayback();
        // The id and source key set the cache folder path, and the source name becomes the
        // download task's name.
        this.mediaKey = new MediaKey(mediaItem.getId(), mediaItem.getSource().getKey(), mediaItem.getSource().getName());
        this.mediaPath = mediaItem.getPath();
        this.mediaItem = mediaItem;
        prepareSource();
    }

    public void pausePlayers() {
        // The callback is cleared so that queue events do not reach the state while paused.
        TtsQueue.stopPlayback();
        TtsQueue.setPlaybackListener(null);
        primaryPlayer.pause();
        secondaryPlayer.pause();
    }

    public void resumePlayback() {
        TtsQueue.setPlaybackListener(playbackCallback);
        TtsQueue.resumePlayback();
        // A player that already played to the end is not restarted on resume.
        if (!secondCompleted) {
            secondaryPlayer.start();
        }
        if (!firstCompleted) {
            primaryPlayer.start();
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onProgressChanged(LiveData<Float> floatLiveData);
    }

    public void enableAutoPlay() {
        autoPlay = true;
        // Updates the shared static flag and stores true in preferences.
        SharedPrefsHolder.getPreferences().putBoolean(StringResolver.resolve("", ""), true);
    }

    public void disableAutoPlay() {
        autoPlay = false;
        // Updates the shared static flag and stores false in preferences.
        SharedPrefsHolder.getPreferences().putBoolean(StringResolver.resolve("", ""), false);
    }

    public void releaseHold() {
        // Clearing the hold does not resume anything; the next play call decides whether playback
        // starts.
        holdActive = false;
    }

}
