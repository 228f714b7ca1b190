/*
 * Each test saves one video through VideoScreens and opens its detail screen with a view model on
 * the shared repository. Before the detail is created, openDetail hands it a DownloadManager on
 * the same API and sets its injected flag. It then waits until the shown title matches the saved
 * video. One test reaches the detail from the video list, checks the downloaded file, then deletes
 * the video. The other tests open the detail straight from an id extra and drive the share dialog,
 * whose behaviour depends on the static currentFile. The last one also checks that destroying the
 * screen empties the static loadingCallbacks.
 */
package com.prisavia.ai.module.video.myvideo.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garnerix.pro.R;
import com.prisavia.ai.module.video.VideoScreens;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoViewModel;
import com.prisavia.ai.utils.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import model.VideoDetail;
import repository.PlainApis;
import share.ShareTarget;

/** A video of the user's list: its detail downloads it, shares it, and its delete empties the list. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoDetailActivityTest {

    private VideoScreens screens;
    private VideoDetail made;

    @Before
    public void setUp() throws Exception {
        screens = new VideoScreens();
        made = screens.makeVideo();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * The hook runs before the activity is created, so the manager and the flag are in place when
     * its creation runs. The title wait keeps callers from acting before the detail answer has
     * been shown.
     */
    private MyVideoDetailActivity openDetail(Intent intent) throws Exception {
        MyVideoDetailActivity detail = VideoScreens.open(MyVideoDetailActivity.class, intent,
                new MyVideoDetailViewModel(screens.repository), activity -> {
                    activity.injected = true;
                    activity.downloadManager = new DownloadManager(screens.apis.apiService);
                });
        TextView title = detail.findViewById(R.id.title_text);
        PlainApis.await(() -> made.getTitle().contentEquals(title.getText()));
        return detail;
    }

    @Test
    public void listOpensTheDetailWhichDownloadsTheVideoAndWhoseDeleteEmptiesTheList() throws Exception {
        MyVideoActivity list = VideoScreens.open(MyVideoActivity.class, null, new MyVideoViewModel(screens.repository));
        PlainApis.await(() -> list.adapter.getItemCount() == 1);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = VideoScreens.next(list, MyVideoDetailActivity.class);

        MyVideoDetailActivity detail = openDetail(open);
        // The download lands in the external cache dir under the video's file name. The expected
        // bytes are fetched straight from the server, and the test waits until the file has that
        // length before it compares the contents byte for byte.
        File file = new File(detail.getExternalCacheDir(), made.getFileName());
        byte[] served = screens.apis.apiService.download(made.getUrl()).blockingGet().bytes();
        PlainApis.await(() -> file.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        detail.findViewById(R.id.delete_button).performClick();
        PlainApis.await(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog's own delete button starts disabled and becomes enabled after a while. The
        // test checks both states before it clicks, so an early click would not be counted.
        android.view.View delete = ShadowDialog.getLatestDialog().findViewById(R.id.delete_button);
        assertFalse(delete.isEnabled());
        PlainApis.await(delete::isEnabled);
        delete.performClick();
        PlainApis.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // the list reloads and shows no video
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        PlainApis.await(() -> list.adapter.getItemCount() == 0);
    }

    @Test
    public void aFileChannelGetsTheVideoAsAStreamAndALinkChannelItsAddress() throws Exception {
        MyVideoDetailActivity detail = openDetail(new Intent().putExtra(MyVideoDetailActivity.EXTRA_VIDEO_ID, made.getId()));
        // currentFile is static, so the test sets it directly to a three-byte file to make the
        // video look already downloaded.
        MyVideoDetailActivity.currentFile = new File(detail.getExternalCacheDir(), made.getFileName());
        Files.write(MyVideoDetailActivity.currentFile.toPath(), new byte[] {1, 2, 3});

        detail.findViewById(R.id.share_button).performClick();
        PlainApis.await(() -> ShadowDialog.getLatestDialog() != null);
        // With a file present, the first share option sends it as an ACTION_SEND content stream to
        // the activity that ShareTarget names.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_zero).performClick();
        Intent file = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, file.getAction());
        assertEquals(new ShareTarget("").getActivityName(), file.getComponent().getClassName());
        assertEquals("content", ((Uri) file.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        detail.findViewById(R.id.share_button).performClick();
        // Each tap on share shows a new dialog. The wait is for a dialog that has the second
        // option, not just for any dialog.
        PlainApis.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_one) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_one).performClick();
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains(made.getUrl()));
    }

    @Test
    public void whileTheVideoDownloadsOnlyItsAddressIsSharedAndLeavingLetsGoOfTheDownload() throws Exception {
        MyVideoDetailActivity detail = openDetail(new Intent().putExtra(MyVideoDetailActivity.EXTRA_VIDEO_ID, made.getId()));
        // A null currentFile stands for a download still in progress. The file option then starts
        // nothing, while the link option still shares the URL.
        MyVideoDetailActivity.currentFile = null;

        detail.findViewById(R.id.share_button).performClick();
        PlainApis.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_zero).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.share_button).performClick();
        PlainApis.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_one) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_one).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains(made.getUrl()));

        // The test destroys the screen through the instrumentation and then checks that the static
        // callback list no longer holds anything for it.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        assertTrue(MyVideoDetailActivity.loadingCallbacks.isEmpty());
    }
}
