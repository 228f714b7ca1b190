/*
 * Drives the static TtsPlaybackManager from start to finish under Robolectric. speak cuts the text
 * with TextSplitter and gets each part's audio, either from ByteCache or by synthesis that answers
 * on a later looper turn. It writes each clip as speech-<key>.wav in the cache directory and plays
 * the clips one after another through MediaPlayer. The shadow player logs every source it opens
 * and the callback logs how a reading ends, so tests compare both lists with what the text's parts
 * predict. init runs before each test, and nothing happens until the main looper is advanced.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisavia.ai.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Read-aloud: the text cut into parts, each part synthesized (the SDK stand-in), kept in the cache and played in
 * order by the clip player; every clip lasts 100 ms here.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsPlaybackManagerTest {

    /**
     * Every data source the shadow MediaPlayer is asked about, in order; a clip opened twice
     * appears twice.
     */
    private final List<DataSource> played = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * Turns the two ways a reading ends into strings, so the order and count of endings can be
     * asserted: "done" after the last clip, "stop" after reset.
     */
    private final PlaybackCallback callback = new PlaybackCallback() {
        @Override
        public void onWait() {
            events.add("done");
        }

        @Override
        public void onStop() {
            events.add("stop");
        }
    };

    @Before
    public void setUp() {
        // Registered before init, so every clip the manager opens is logged and reported as
        // lasting 100 ms; this makes playback time predictable when the clock is advanced.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        TtsPlaybackManager.init((Application) RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a string with no spaces or separators whose characters cycle through 26 codes from
     * the given one; for example, text('a', 28) is the alphabet followed by "ab".
     */
    private static String text(char from, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append((char) (from + i % 26));
        }
        return text.toString();
    }

    /**
     * The path the manager is expected to write a part's clip to: the cache directory, then
     * "speech-", then the part's cache key under the default voice, then ".wav".
     */
    private static DataSource clip(String part) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "speech-" + ByteCache.hashKey(part, TtsPlaybackManager.DEFAULT_VOICE_TYPE) + ".wav");
        return DataSource.toDataSource(file.getPath());
    }

    @Test
    public void textIsCutAtSeparatorsAndLongPartsIntoPiecesOf80() {
        assertEquals(Arrays.asList("Hi.", " Yes!", " Ok"), TextSplitter.splitByChars("Hi. Yes! Ok", ".!"));

        // 200 characters with no separator can only be cut by length, and pieces of at most 80
        // make at least three parts.
        String text = text('a', 200);
        LinkedList<String> parts = TextSplitter.splitText(text);
        assertTrue(parts.size() > 1);
        for (String part : parts) {
            assertTrue(part.length() <= 80 && !part.trim().isEmpty());
        }
        // only blank pieces are left out
        assertEquals(TextSplitter.normalizeSpaces(text).trim(), String.join("", parts).trim());
    }

    @Test
    public void aLongTextIsReadPartByPartInOrderThenFromTheCache() {
        String text = text('A', 200);
        LinkedList<String> parts = TextSplitter.splitText(text);
        List<DataSource> clips = new ArrayList<>();
        for (String part : parts) {
            clips.add(clip(part));
        }

        TtsPlaybackManager.speak(text, 0, callback);
        // synthesis answers later
        assertFalse(TtsPlaybackManager.isPlaying());
        // Five seconds covers the later synthesis answers plus a few 100 ms clips played in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(clips, played);
        assertEquals(Arrays.asList("done"), events);
        // After the last clip the segment index has moved past every part, so it equals the part
        // count.
        assertEquals(parts.size(), TtsPlaybackManager.getSegmentIndex());
        for (String part : parts) {
            assertNotNull(ByteCache.loadBytes(ByteCache.hashKey(part, TtsPlaybackManager.DEFAULT_VOICE_TYPE)));
        }

        // the cache holds every part: reading again starts at once
        TtsPlaybackManager.speak(text, 0, callback);
        assertTrue(TtsPlaybackManager.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // played keeps the first reading's entries, so the second reading adds exactly one clip
        // per part.
        assertEquals(2 * parts.size(), played.size());
        assertEquals(Arrays.asList("done", "done"), events);
    }

    @Test
    public void resetStopsTheReadingAndDropsWhatIsOnItsWay() {
        TtsPlaybackManager.speak(text('k', 200), 0, callback);
        // idle() runs what is due without moving the clock, so the first clip has started but none
        // has finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TtsPlaybackManager.isPlaying());

        TtsPlaybackManager.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(TtsPlaybackManager.isPlaying());
        // Only the first clip reached the player; parts still on their way when reset ran are
        // never played, and the reading ends with "stop" rather than "done".
        assertEquals(1, played.size());
        assertEquals(Arrays.asList("stop"), events);
    }

    @Test
    public void aClipWaitingWhileThePlayerIsIdlePlaysOnce() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // A clip is put straight into the queue, as if it had arrived while nothing was playing;
        // enqueueClip then has to start the player and play both clips in queue order, neither of
        // them twice.
        TtsPlaybackManager.pendingClips.add(new TtsPlaybackManager.QueuedClip(new byte[44], "one", "one"));
        TtsPlaybackManager.enqueueClip(new byte[44], "two", "two");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The keys given are used as the file names, so the clips land at speech-one.wav and
        // speech-two.wav.
        assertEquals(Arrays.asList(DataSource.toDataSource(new File(dir, "speech-one.wav").getPath()),
                DataSource.toDataSource(new File(dir, "speech-two.wav").getPath())), played);
    }
}
