/*
 * Builds the music list adapter with two tracks, binds a holder for the first one, and taps that
 * holder twice to check that its play-state indicator is shown and then hidden.
 */
package com.prisavia.ai.module.video.create.config;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import bean.BgmTrack;

/** The music list of the video config screen: a tap on the chosen track plays it, a second tap stops it. */
@RunWith(RobolectricTestRunner.class)
public class BgmListAdapterTest {

    @Test
    public void tappingTheChosenTrackShowsWhetherItPlays() {
        BgmListAdapter adapter = new BgmListAdapter();
        BgmTrack first = new BgmTrack(1, "one", "one.mp3", true);
        adapter.submitList(Arrays.asList(first, new BgmTrack(2, "two", "two.mp3", true)), 0, null);
        // The holder is created under a bare FrameLayout with view type 0 and bound by hand, so no
        // RecyclerView lays it out. Only the holder's own click handling and view state are
        // exercised.
        BgmListAdapter.BgmViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        holder.bind(first);

        // The second tap reverses the first, so the holder keeps the playing state of its track
        // between clicks.
        holder.itemView.performClick();
        assertEquals(View.VISIBLE, holder.binding.playState.getVisibility());
        holder.itemView.performClick();
        assertEquals(View.GONE, holder.binding.playState.getVisibility());
    }
}
