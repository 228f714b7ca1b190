/*
 * Opens the video tool grid against the server through VideoScreens and taps its first item. The
 * test checks that the item opens the sample player for template 101, and that the player's make
 * button then opens the template creator with the same id. A second test opens the player straight
 * from an id extra, for template 104, and expects its make button to open the member screen
 * instead. openSample supplies the player's DownloadManager and injected flag before creation and
 * waits for the expected title, so each test acts only after the video answer has been shown.
 */
package com.prisavia.ai.module.video.sample;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.prisavia.ai.data.bean.VideoListBean;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.module.video.VideoScreens;
import com.prisavia.ai.module.video.create.CreateTemplateActivity;
import com.prisavia.ai.module.video.tool.VideoToolActivity;
import com.prisavia.ai.module.video.tool.VideoToolViewModel;
import com.prisavia.ai.utils.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repository.PlainApis;

/** The video tool grid plays a template video in the sample player, whose "make the same" opens its template. */
@RunWith(RobolectricTestRunner.class)
public class VideoSampleActivityTest {

    private VideoScreens screens;

    @Before
    public void setUp() throws Exception {
        screens = new VideoScreens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * The title passed in is the one the server gives for the chosen id, so the wait also confirms
     * that the right video loaded.
     */
    private VideoSampleActivity openSample(Intent intent, String title) throws Exception {
        VideoSampleActivity sample = VideoScreens.open(VideoSampleActivity.class, intent,
                new VideoSampleViewModel(screens.repository), activity -> {
                    activity.injected = true;
                    activity.downloadManager = new DownloadManager(screens.apis.apiService);
                });
        TextView titleText = sample.findViewById(R.id.title_text);
        PlainApis.await(() -> title.contentEquals(titleText.getText()));
        return sample;
    }

    @Test
    public void gridItemPlaysItsVideoWhoseMakeTheSameOpensTheTemplate() throws Exception {
        VideoToolActivity tool = VideoScreens.open(VideoToolActivity.class, null, new VideoToolViewModel(screens.repository));
        RecyclerView grid = tool.findViewById(R.id.recycler_view);
        // The grid fills from a server answer, so its first holder exists only after that answer
        // has been bound and laid out.
        PlainApis.await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = VideoScreens.next(tool, VideoSampleActivity.class);
        // The id is read as a long extra, which is why the second test puts 104L, and 101 is the
        // same template makeVideo uses.
        assertEquals(101, open.getLongExtra(VideoSampleActivity.EXTRA_VIDEO_ID, 0));

        VideoSampleActivity sample = openSample(open, "Product talk");
        sample.findViewById(R.id.make_button).performClick();
        // The make button loads the video info first, and the creator is started only after that
        // info has arrived.
        PlainApis.await(() -> sample.viewModel.getVideoInfo().getValue() != null);
        Intent create = VideoScreens.next(sample, CreateTemplateActivity.class);
        assertEquals(101, create.<VideoListBean>getParcelableExtra(CreateTemplateActivity.EXTRA_VIDEO_BEAN).getId());
    }

    @Test
    public void makeTheSameOfAMembersTemplateOpensTheMemberScreen() throws Exception {
        VideoSampleActivity sample = openSample(new Intent().putExtra(VideoSampleActivity.EXTRA_VIDEO_ID, 104L), "Know-how");
        sample.findViewById(R.id.make_button).performClick();
        // The test peeks rather than takes, so VideoScreens.next can still take the intent and
        // check its class and the extra 1011.
        PlainApis.await(() -> shadowOf(sample).peekNextStartedActivity() != null);
        Intent member = VideoScreens.next(sample, MemberActivity.class);
        assertEquals(1011, member.getIntExtra(MemberActivity.EXTRA_SOURCE, 0));
    }
}
