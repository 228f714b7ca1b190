/*
 * Speaks one whole text at a time: speak cuts it with TextSplitter into pendingTexts and
 * synthesizeNext works through that list in order. Each part is queued from ByteCache when cached
 * or sent to the TTS controller, whose callbacks remove the part, cache the audio and call
 * synthesizeNext for the next one. Audio reaches SpeechPlayer through enqueueClip, with
 * pendingClips holding clips the player cannot take yet. segmentIndex counts finished clips
 * against segmentCount so the wait event reports onWait only after the last part plays. init must
 * run before speak, since speak calls reset.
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

import androidx.annotation.Nullable;
import app.text.StringResolver;

/**
 * All state is static, so one text plays at a time and each speak call replaces the previous one.
 */
public class TtsPlaybackManager {
    public static final String TAG = TtsPlaybackManager.class.getSimpleName();
    public final static int DEFAULT_VOICE_TYPE = 101026;
    public final static String secretId = StringResolver.resolve("", "");
    public final static String secretKey = StringResolver.resolve("", "");

    public static TtsController tts;
    public static SpeechPlayer player;
    @Nullable
    public static LinkedList<String> pendingTexts;


    public final static ArrayList<QueuedClip> pendingClips = new ArrayList<>();

    public static int voiceType;
    @Nullable
    public static PlaybackCallback listener;

    /**
     * Count of clips the player has finished, advanced in onTTSPlayNext and compared with
     * segmentCount in onTTSPlayWait.
     */
    public static int segmentIndex = 0;
    public static int segmentCount;

    /**
     * 开始播放文字，供外部调用
     *
     * @param text     待播文字
     * @param voice    音色
     * @param callback 状态监听
     */
    public static void speak(String text, int voice, PlaybackCallback callback) {
        // reset runs even for empty text, so an empty call still stops current playback.
        reset();

        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (0 == voice) {
            voice = DEFAULT_VOICE_TYPE;
        }

        LinkedList<String> linkedList = TextSplitter.splitText(text);
        if (0 == linkedList.size()) {
            return;
        }

        // Example: three parts give segmentCount 3, and onWait fires only after onTTSPlayNext has
        // run three times.
        segmentCount = linkedList.size();
        segmentIndex = 0;

        listener = callback;

        voiceType = voice;

        pendingTexts = linkedList;

        synthesizeNext();
    }

    public static void pausePlayback() {
        player.pause();
    }

    /**
     * Post-increment: returns the count as it was before advancing it.
     */
    public static int nextSegmentIndex() {
        return segmentIndex++;
    }

    public static void synthesizeNext() {
        if ((null == pendingTexts) || (0 == pendingTexts.size())) {
            return;
        }

        // peekFirst, not pop: the part stays at the front during online synthesis so the result
        // callback can remove it.
        String content = pendingTexts.peekFirst();
        if (TextUtils.isEmpty(content)) {
            // An empty part is removed and skipped at once, with no synthesis and no clip.
            pendingTexts.pop();
            synthesizeNext();
            return;
        }

        String key = ByteCache.hashKey(content, voiceType);
        byte[] data = ByteCache.loadBytes(key);

        if (null == data) {
            tts.setOnlineVoiceType(voiceType);
            tts.synthesize(content, key);

        } else {
            // Cached parts are removed here, as no callback will do it, and the next part follows
            // at once.
            pendingTexts.pop();

            enqueueClip(data, content, key);

            synthesizeNext();
        }
    }

    /**
     * Parks the clip while getQueueSize is 0 or less or the player has active clips; otherwise the
     * oldest parked clip plays first and the new one is parked, so clips leave in the order they
     * were made.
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

    public static void init(Application application) {
        initTts(application);
        initPlayer();
    }

    public static boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * segmentCount and voiceType are left as they are; speak sets both again.
     */
    public static void reset() {
        pendingClips.clear();

        tts.cancel();

        if (player.isPlaying()) {
            player.stop();
        }

        // Null makes synthesizeNext and the result callbacks stop using the old list.
        pendingTexts = null;
        listener = null;
        segmentIndex = 0;
    }

    public static void resumePlayback() {
        player.resume();
    }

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

                // Each finished clip lets one parked clip into the player.
                if ((0 < pendingClips.size()) && (0 < player.getQueueSize())) {
                    QueuedClip clip = pendingClips.remove(0);
                    player.enqueue(clip.audio, clip.text, clip.cacheKey);
                }

                // Counts the finished clip after feeding the next one, for the check in
                // onTTSPlayWait.
                nextSegmentIndex();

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

                // onWait is reported only once finished clips equal the part count, not in a gap
                // between parts.
                if ((segmentIndex == segmentCount) && (null != listener)) {
                    listener.onWait();
                }
            }

            @Override
            public void onTTSPlayError(QPlayerError qPlayerError) {
                if (null != listener) {
                    listener.onStop();
                }

                // Restarting the count keeps a later wait event from matching segmentCount for
                // this text.
                segmentIndex = 0;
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

                // 文本数据流分段合成数据
                if (null != pendingTexts) {
                    // Removes the front part that synthesizeNext left in place; null after reset
                    // means no text is active.
                    pendingTexts.pop();
                }

                queueAudio(audioSegment, text, id);

                continueSynthesis();
            }

            @Override
            public void onError(TtsError error, String id, String text) {
                // the failed part is dropped and the listener told; the parts after it go on
                if (null != pendingTexts) {
                    pendingTexts.pop();
                }
                if (null != listener) {
                    listener.onStop();
                }
                continueSynthesis();
            }

            @Override
            public void onOfflineAuthInfo(QCloudOfflineAuthInfo info) {

            }
        });

        tts.setSecretId(secretId);
        tts.setSecretKey(secretKey);
    }

    public static PlaybackCallback getListener() {
        return listener;
    }

    public static void continueSynthesis() {
        synthesizeNext();
    }

    public static void queueAudio(byte[] audioSegment, String text, String id) {
        enqueueClip(audioSegment, text, id);
    }

    public static LinkedList getPendingTexts() {
        return pendingTexts;
    }

    public static SpeechPlayer getPlayer() {
        return player;
    }

    public static ArrayList getPendingClips() {
        return pendingClips;
    }

    public static int getSegmentCount() {
        return segmentCount;
    }

    public static int getSegmentIndex() {
        return segmentIndex;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the value it sets.
     */
    public static int setSegmentIndex(final int x) {
        segmentIndex = x;
        return x;
    }

}
