/*
 * Turns text that arrives piece by piece into speech played in arrival order. appendText collects
 * pieces in textBuffer and, once it holds at least 20 characters, moves the first chunk from
 * TextSplitter into pendingTexts; flushBuffer moves whatever remains. speakNext takes chunks from
 * the front of pendingTexts, queueing cached bytes from ByteCache at once and sending uncached
 * ones to the TTS controller, whose result callback caches the audio and calls speakNext again.
 * Audio reaches SpeechPlayer through enqueueClip, with pendingClips holding clips the player
 * cannot take yet. init must run before start, since start calls reset, which uses tts and player.
 */
package app.text;

import android.text.TextUtils;

import com.prisavia.ai.Application;
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback;
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError;
import com.tencent.cloud.libqcloudtts.TtsController;
import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsMode;
import com.tencent.cloud.libqcloudtts.TtsResultListener;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.Nullable;
import app.text.StringResolver;

/**
 * Incremental TTS helper that synthesises buffered text chunks in entry order:
 * the first queued chunk plays first. Cached audio is reused when available,
 * otherwise the chunk is synthesised online and goes through the player queue.
 */
public class StreamingTtsManager {
    public static final String TAG = StreamingTtsManager.class.getSimpleName();
    /**
     * Voice used when start receives 0.
     */
    public static final int DEFAULT_VOICE_TYPE = 101026;
    public static final String secretId = StringResolver.resolve("","");
    public static final String secretKey = StringResolver.resolve("","");

    public static TtsController tts;
    public static SpeechPlayer player;


    /**
     * Chunks waiting for synthesis, oldest first; filled by appendText and flushBuffer and emptied
     * from the front by speakNext.
     */
    public static final LinkedList<String> pendingTexts = new LinkedList<>();


    /**
     * Ready audio the player could not take yet; enqueueClip adds at the end and onTTSPlayNext
     * moves the head into the player, so clips keep synthesis order.
     */
    public static final ArrayList<QueuedClip> pendingClips = new ArrayList<>();

    /**
     * Text received but not yet cut into a chunk.
     */
    public static final StringBuilder textBuffer = new StringBuilder();
    /**
     * True while a chunk is out for synthesis or cached chunks are being queued; appendText and
     * flushBuffer call speakNext only while it is false, so they do not start a second chain
     * beside a running one.
     */
    public static final AtomicBoolean speaking = new AtomicBoolean(false);
    public static final AtomicBoolean streamActive = new AtomicBoolean(false);
    /**
     * Set by flushBuffer once the last text is queued; onTTSPlayWait reports onWait only after
     * that, so an empty player queue between streamed chunks is not reported as the end.
     */
    public static final AtomicBoolean bufferReady = new AtomicBoolean(false);

    public static int voiceType;
    @Nullable
    public static PlaybackCallback listener;

    public static void start(int voice, PlaybackCallback callback) {
        // reset drops the earlier stream's text, clips and listener, and also clears streamActive,
        // which the lines below turn back on.
        reset();

        int actualVoice = voice;
        if (voice == 0) {
            actualVoice = DEFAULT_VOICE_TYPE;
        }

        listener = callback;
        voiceType = actualVoice;
        bufferReady.set(false);
        // appendText ignores all text until this is true.
        streamActive.set(true);
    }

    public static void appendText(String text) {
        if (TextUtils.isEmpty(text) || !streamActive.get()) {
            return;
        }

        textBuffer.append(text);
        // One chunk at most leaves per call. Example: 12 characters buffered plus 10 appended
        // gives 22, so the first chunk from splitText, for instance 15 characters, moves to
        // pendingTexts and the other 7 wait for later pieces.
        if (textBuffer.length() >= 20) {
            LinkedList<String> linkedList = TextSplitter.splitText(textBuffer.toString());
            String content = linkedList.get(0);
            textBuffer.replace(0, content.length(), "");

            pendingTexts.add(content);
            if (!speaking.get()) {
                // speakNext returns false for a chunk that is blank after trimming; that chunk is
                // gone and speaking stays false, so the next append or flush starts again.
                speaking.set(speakNext());
            }
        }
    }

    /**
     * Queues everything buffered as a final chunk whatever its length. With an empty buffer
     * nothing happens and bufferReady stays false.
     */
    public static void flushBuffer() {
        if (textBuffer.length() > 0) {
            String content = textBuffer.toString();
            textBuffer.replace(0, content.length(), "");

            pendingTexts.add(content);
            if (!speaking.get()) {
                speaking.set(speakNext());
            }
            bufferReady.set(true);
        }
    }

    public static boolean isBusy() {
        // Busy while audio plays or a chunk is still being synthesised or queued.
        return player.isPlaying() || speaking.get();
    }

    public static boolean speakNext() {
        // After trim, a chunk of only whitespace counts as empty and is dropped without synthesis.
        String content = pendingTexts.pop().trim();
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // The key is built from both the text and voiceType, so the same text in another voice is
        // cached apart.
        String key = ByteCache.hashKey(content, voiceType);
        byte[] data = ByteCache.loadBytes(key);

        if (data == null) {
            tts.setOnlineVoiceType(voiceType);
            // Returns without waiting; the result arrives in onSynthesizeData or onError, which
            // move on to the next chunk.
            tts.synthesize(content, key);
        } else {
            enqueueClip(data, content, key);
            // only continue while chunks are left, pop() throws on an empty list
            if (!pendingTexts.isEmpty()) {
                // Cached chunks are queued back to back by recursion; its return value is ignored,
                // so speaking stays true from this call.
                speakNext();
            }
        }
        return true;
    }

    /**
     * Parks the clip in pendingClips while getQueueSize is 0 or less or the player has active
     * clips. Otherwise the oldest parked clip goes to the player first and the new one is parked
     * behind it, so clips leave in the order they were made.
     */
    public static void enqueueClip(byte[] audio, String text, String cacheKey) {
        if (0 >= player.getQueueSize()) {
            pendingClips.add(new QueuedClip(audio, text, cacheKey));
            return;
        }

        if (0 == player.getActiveCount()) {
            if (0 < pendingClips.size()) {
                QueuedClip clip = pendingClips.remove(0);
                player.enqueue(clip.audio, clip.text, clip.cacheKey);
                pendingClips.add(new QueuedClip(audio, text, cacheKey));
            } else {
                player.enqueue(audio, text, cacheKey);
            }
        } else {
            pendingClips.add(new QueuedClip(audio, text, cacheKey));
        }
    }

    /**
     * tts is set up before player; both must exist before start or reset run.
     */
    public static void init(Application application) {
        initTts(application);
        initPlayer();
    }

    public static void initPlayer() {
        player = new SpeechPlayer(new QCloudPlayerCallback() {
            @Override
            public void onTTSPlayStart() {
                getTag();
                StringResolver.resolve("", "");
                if (null != listener) {
                    listener.onStart();
                }
            }

            @Override
            public void onTTSPlayNext(String status, String errMsg) {
                // 播放片段完毕，准备播放下一片段
                getTag();
                new StringBuilder()
                        .append(StringResolver.resolve("", "")).append(status)
                        .append(StringResolver.resolve("", "")).append(errMsg)
                        .append(StringResolver.resolve("", ""));

                if (null != listener) {
                    listener.onStart();
                }

                // Each finished clip lets one parked clip into the player, so pendingClips drains
                // one per played clip.
                if ((0 < pendingClips.size()) && (0 < player.getQueueSize())) {
                    QueuedClip clip = pendingClips.remove(0);
                    player.enqueue(clip.audio, clip.text, clip.cacheKey);
                }
            }

            @Override
            public void onTTSPlayStop() {
                getTag();
                StringResolver.resolve("", "");

                if (null != listener) {
                    listener.onStop();
                }
            }

            @Override
            public void onTTSPlayResume() {
                getTag();
                StringResolver.resolve("", "");

                if (null != listener) {
                    listener.onStart();
                }
            }

            @Override
            public void onTTSPlayWait() {
                getTag();
                StringResolver.resolve("", "");

                if (bufferReady.get() &&(null != listener)) {
                    listener.onWait();
                }
            }

            @Override
            public void onTTSPlayError(QPlayerError qPlayerError) {
                if (null != listener) {
                    listener.onStop();
                }

                // Clears bufferReady so a later wait event does not report onWait for this stream.
                bufferReady.set(false);
            }

            @Override
            public void onTTSPlayProgress(final String s, final int i) {

            }

            @Override
            public void onTTSPlayPause() {
                getTag();
                StringResolver.resolve("", "");

                if (null != listener) {
                    listener.onStop();
                }
            }
        });
    }

    public static void initTts(Application application) {
        tts = TtsController.getInstance();
        tts.init(application, TtsMode.ONLINE, new TtsResultListener() {
            @Override
            public void onSynthesizeData(byte[] audioSegment, String id, String text, int progress, String progressText) {
                // Cached under the id passed to synthesize, which is the ByteCache key, so the
                // same text and voice load from cache next time.
                ByteCache.saveBytes(id, audioSegment);

                queueAudio(audioSegment, text, id);

                // peek gives null on an empty list, which isEmpty treats as empty; the chain then
                // ends and speaking clears so the next append or flush starts a new one.
                if (TextUtils.isEmpty(pendingTexts.peek())) {
                    speaking.set(false);
                } else {
                    continueSpeaking();
                }
            }

            @Override
            public void onError(TtsError error, String id, String text) {
                if (null != listener) {
                    listener.onStop();
                }
                // The failed chunk is lost; the chain still goes on to the next chunk if there is
                // one.
                if (TextUtils.isEmpty(pendingTexts.peek())) {
                    speaking.set(false);
                } else {
                    continueSpeaking();
                }
            }

            @Override
            public void onOfflineAuthInfo(QCloudOfflineAuthInfo info) {

            }
        });

        tts.setSecretId(secretId);
        tts.setSecretKey(secretKey);
    }

    public static void reset() {
        // Empties every queue and buffer, stops synthesis and playback, then clears the listener
        // and all three flags, leaving the manager inactive until start.
        pendingClips.clear();

        tts.cancel();

        if (player.isPlaying()) {
            player.stop();
        }

        textBuffer.delete(0, textBuffer.length());
        pendingTexts.clear();

        listener = null;
        bufferReady.set(false);
        streamActive.set(false);
        speaking.set(false);
    }

    public static void pausePlayback() {

        player.pause();
    }

    public static void resumePlayback() {

        player.resume();
    }

    /**
     * Holds one clip's audio, text and cache key while it waits in pendingClips.
     */
    public static class QueuedClip {
        public final byte[] audio;
        public final String text;
        public final String cacheKey;

        public QueuedClip(byte[] audio, String text, String cacheKey) {
            this.audio = audio;
            this.text = text;
            this.cacheKey = cacheKey;
        }
    }

    public static void queueAudio(byte[] audioSegment, String text, String id) {
        enqueueClip(audioSegment, text, id);
    }

    public static boolean continueSpeaking() {
        return speakNext();
    }

    public static LinkedList getPendingTexts() {
        return pendingTexts;
    }

    public static SpeechPlayer getPlayer() {
        return player;
    }

    public static PlaybackCallback getListener() {
        return listener;
    }

    public static ArrayList getPendingClips() {
        return pendingClips;
    }

    public static AtomicBoolean getSpeaking() {
        return speaking;
    }

    public static AtomicBoolean getBufferReady() {
        return bufferReady;
    }

    public static String getTag() {
        return TAG;
    }

}
