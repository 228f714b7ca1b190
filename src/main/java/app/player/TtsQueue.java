/*
 * A process-wide, all-static text-to-speech pipeline that turns queued texts into audio and plays
 * them in order. Texts wait in textQueue, and speakNext works on the head: it either reuses cached
 * audio found by a hash of text and voice type, or asks the synthesizer, whose onSynthesizeData
 * callback caches the result, pops the text and continues the chain. Audio goes through
 * enqueueItem, which either plays it at once or parks it in pendingItems until the player's
 * onTTSPlayNext callback drains it. Player events are turned into onActive/onIdle calls on the
 * optional PlaybackCallback.
 */
package app.player;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback;
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError;
import com.tencent.cloud.libqcloudtts.TtsController;
import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsMode;
import com.tencent.cloud.libqcloudtts.TtsResultListener;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.text.ByteCache;
import app.text.PlaybackCallback;
import app.text.SpeechPlayer;

import app.AppContext;

import app.text.StringResolver;

public class TtsQueue {
    /**
     * Built in initialize, which runs from the static block, so it is set once the class has
     * loaded.
     */
    public static SpeechPlayer player;
    /**
     * Audio the player could not take yet, kept oldest first; it is drained from index 0 by
     * enqueueItem and onTTSPlayNext.
     */
    public static final ArrayList<QueueItem> pendingItems;
    public static PlaybackCallback playbackListener;
    /**
     * The head is the text being worked on; it stays there until its audio arrives or synthesis
     * fails, and only then is it popped.
     */
    public static final LinkedList<String> textQueue;
    /**
     * Part of the cache key, so the same text spoken in another voice is cached separately; it is
     * 0 until setVoiceType runs.
     */
    public static int voiceType;

    public static final String TAG = StringResolver.resolve("", "");

    static {
        // The collections are created before initialize, because the callbacks it registers use
        // them.
        pendingItems = new ArrayList<>();
        textQueue = new LinkedList<>();
        try {
            // TtsController has no public constructor, so the instance is created reflectively
            Constructor<TtsController> declaredConstructor2 = TtsController.class.getDeclaredConstructor();
            declaredConstructor2.setAccessible(true);
            synthesizer = declaredConstructor2.newInstance();
            declaredConstructor2.setAccessible(false);
            // If anything here fails, it is rethrown from class initialization, which leaves
            // TtsQueue unusable for the rest of the process.
            initialize(AppContext.getApplication());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A blank final, assigned once in the static block above.
     */
    public static final TtsController synthesizer;

    public static class QueueItem {
        public final byte[] audio;
        public final String text;
        public final String utteranceId;

        public QueueItem(byte[] audio, String text, String utteranceId) {
            this.audio = audio;
            this.text = text;
            this.utteranceId = utteranceId;
        }

        public static String getText(QueueItem queueItem) {
            return queueItem.text;
        }

        public static byte[] getAudio(QueueItem queueItem) {
            return queueItem.audio;
        }

        public static String getUtteranceId(QueueItem queueItem) {
            return queueItem.utteranceId;
        }
    }

    public static SpeechPlayer getPlayer() {
        return player;
    }

    public static void skipCurrent() {
        removeFirstText();
    }

    public static void enqueueAudio(byte[] audio, String text, String utteranceId) {
        enqueueItem(audio, text, utteranceId);
    }

    /**
     * Empty texts and cache hits are handled at once and then recurse, so a run of them is handled
     * in a single call; a cache miss leaves the text at the head and ends the call until a
     * synthesis callback continues the chain.
     */
    public static void speakNext() {
        if (textQueue.size() == 0) {
            return;
        }
        String text = textQueue.peekFirst();
        if (TextUtils.isEmpty(text)) {
            removeFirstText();
            speakNext();
            return;
        }
        String hashKey = ByteCache.hashKey(text, voiceType);
        byte[] cachedAudio = ByteCache.loadBytes(hashKey);
        if (cachedAudio == null) {
            // The hash key is used as the utterance id, so it comes back as utteranceId in
            // onSynthesizeData, where it becomes the cache key.
            synthesizer.synthesize(text, hashKey);
        } else {
            removeFirstText();
            enqueueItem(cachedAudio, text, hashKey);
            speakNext();
        }
    }

    public static void stopPlayback() {
        player.stop();
    }

    /**
     * The item waits in pendingItems when player.getQueueSize() is zero or less, or when
     * getStatus() is nonzero. Otherwise the oldest pending item plays first and the new one goes
     * to the tail, which keeps the order: with pending [A] and new B, A plays and pending becomes
     * [B].
     */
    public static void enqueueItem(byte[] audio, String text, String utteranceId) {
        if (player.getQueueSize() <= 0) {
            pendingItems.add(new QueueItem(audio, text, utteranceId));
            return;
        }
        if (player.getStatus() != 0) {
            pendingItems.add(new QueueItem(audio, text, utteranceId));
            return;
        }
        if (pendingItems.size() <= 0) {
            player.play(audio, text, utteranceId);
            return;
        }
        QueueItem queueItem = pendingItems.remove(0);
        player.play(QueueItem.getAudio(queueItem), QueueItem.getText(queueItem), QueueItem.getUtteranceId(queueItem));
        pendingItems.add(new QueueItem(audio, text, utteranceId));
    }

    public static void resumePlayback() {
        player.resume();
    }

    /**
     * Popping an empty LinkedList throws NoSuchElementException; catching it lets callers pop
     * without checking first.
     */
    public static void removeFirstText() {
        try {
            textQueue.pop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPlaybackListener(PlaybackCallback playbackCallback) {
        playbackListener = playbackCallback;
    }

    public static PlaybackCallback getPlaybackListener() {
        return playbackListener;
    }

    /**
     * Null or non-numeric input falls back to the fixed default; the new value also changes cache
     * keys for texts synthesized from now on.
     */
    public static void setVoiceType(String str) {
        try {
            voiceType = Integer.parseInt(str);
        } catch (Exception unused) {
            voiceType = 101026;
        }
        synthesizer.setOnlineVoiceType(voiceType);
    }

    public static void continueSpeaking() {
        speakNext();
    }

    public static void reset() {
        pendingItems.clear();
        player.clear();
        synthesizer.cancel();
        textQueue.clear();
    }

    /**
     * Returns the live list, so callers such as onTTSPlayNext remove items from the shared queue
     * itself.
     */
    public static ArrayList getPendingItems() {
        return pendingItems;
    }

    public static void enqueueTexts(List<String> texts) {
        textQueue.addAll(texts);
        // Equal sizes mean the queue was empty before, so no chain is running and one is started;
        // for example, 2 queued plus 3 added gives 5, which is not 3, so nothing new starts. An
        // empty list added to an empty queue gives 0 == 0, and speakNext then returns at once.
        if (textQueue.size() == texts.size()) {
            speakNext();
        }
    }

    public static void initialize(Application application) {
        player = new SpeechPlayer(new QCloudPlayerCallback() {
            @Override
            public void onTTSPlayError(QPlayerError qPlayerError) {
                if (TtsQueue.getPlaybackListener() != null) {
                    TtsQueue.getPlaybackListener().onIdle();
                }
            }

            @Override
            public void onTTSPlayNext(String str, String str2) {
                if (TtsQueue.getPlaybackListener() != null) {
                    TtsQueue.getPlaybackListener().onActive();
                }
                // Plays one pending item each time the player moves on, but only if the player
                // reports a queue size above zero.
                if (TtsQueue.getPendingItems().size() <= 0 || TtsQueue.getPlayer().getQueueSize() <= 0) {
                    return;
                }
                QueueItem queueItem = (QueueItem) TtsQueue.getPendingItems().remove(0);
                TtsQueue.getPlayer().play(QueueItem.getAudio(queueItem), QueueItem.getText(queueItem), QueueItem.getUtteranceId(queueItem));
            }

            @Override
            public void onTTSPlayPause() {
            }

            @Override
            public void onTTSPlayProgress(String str, int i) {
            }

            @Override
            public void onTTSPlayResume() {
                if (TtsQueue.getPlaybackListener() != null) {
                    TtsQueue.getPlaybackListener().onActive();
                }
            }

            @Override
            public void onTTSPlayStart() {
                if (TtsQueue.getPlaybackListener() != null) {
                    TtsQueue.getPlaybackListener().onActive();
                }
            }

            @Override
            public void onTTSPlayStop() {
                if (TtsQueue.getPlaybackListener() != null) {
                    TtsQueue.getPlaybackListener().onIdle();
                }
            }

            @Override
            public void onTTSPlayWait() {
                if (TtsQueue.getPlaybackListener() != null) {
                    TtsQueue.getPlaybackListener().onIdle();
                }
            }
        });
        TtsController ttsController = synthesizer;
        ttsController.init(application, TtsMode.ONLINE, new TtsResultListener() {
            @Override
            public void onError(TtsError ttsError, String str, String str2) {
                // Dropping the failed text before continuing stops the same text from being
                // retried forever.
                TtsQueue.removeFirstText();
                if (TtsQueue.getPlaybackListener() != null) {
                    TtsQueue.getPlaybackListener().onIdle();
                }
                TtsQueue.continueSpeaking();
            }

            @Override
            public void onOfflineAuthInfo(QCloudOfflineAuthInfo qCloudOfflineAuthInfo) {
            }

            @Override
            public void onSynthesizeData(byte[] bArr, String str, String str2, int i) {
                TtsResultListener.super.onSynthesizeData(bArr, str, str2, i);
            }

            @Override
            public void onSynthesizeData(byte[] audio, String utteranceId, String text, int progress, String progressText) {
                // The text at the head is the one that was synthesized, so it is popped before its
                // audio is queued and the next text is started.
                ByteCache.saveBytes(utteranceId, audio);
                TtsQueue.skipCurrent();
                TtsQueue.enqueueAudio(audio, text, utteranceId);
                TtsQueue.continueSpeaking();
            }
        });
        ttsController.setSecretId(StringResolver.resolve("", ""));
        ttsController.setSecretKey(StringResolver.resolve("", ""));
    }
}
