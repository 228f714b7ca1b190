/*
 * Each test starts from one saved video and its script, made through VideoScreens. setUp opens the
 * script list, taps its only row, and opens the detail screen with the very intent the list
 * started. The list and the detail each get a view model on the same repository. setUp waits for
 * the list count and then for the script text, so every test begins only after the server answers
 * have reached the screens. The tests then drive the detail's edit and delete buttons and check
 * the result the detail hands back and whether it finishes.
 */
package com.prisavia.ai.module.video.manuscript.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.prisavia.ai.module.video.VideoScreens;
import com.prisavia.ai.module.video.create.config.VideoConfigActivity;
import com.prisavia.ai.module.video.manuscript.MyManuscriptActivity;
import com.prisavia.ai.module.video.manuscript.MyManuscriptViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import repository.PlainApis;

/** A script of the user's list: its detail shows it, edits it through the making settings, and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ManuscriptDetailActivityTest {

    private VideoScreens screens;
    private MyManuscriptActivity list;
    /**
     * The intent that opened the detail is kept so the delete test can hand the list a result for
     * that same request.
     */
    private Intent open;
    private ManuscriptDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        screens = new VideoScreens();
        screens.makeVideo();
        list = VideoScreens.open(MyManuscriptActivity.class, null, new MyManuscriptViewModel(screens.repository));
        // The list fills from an answer that arrives on the io threads, so the row exists only
        // once the count reaches one. The click on the line below would fail on a null holder
        // otherwise.
        PlainApis.await(() -> list.adapter.getItemCount() == 1);
        ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        open = VideoScreens.next(list, ManuscriptDetailActivity.class);
        detail = VideoScreens.open(ManuscriptDetailActivity.class, open, new ManuscriptDetailViewModel(screens.repository));
        TextView content = detail.findViewById(R.id.content_text);
        // The awaited text is the script makeVideo saves, the third argument of its
        // VideoSaveRequest.
        PlainApis.await(() -> "Introduce tea.".contentEquals(content.getText()));
    }

    @After
    public void tearDown() {
        // close resets the base URL and stops the server, so each test starts against a newly
        // started server.
        screens.close();
    }

    @Test
    public void editOpensTheMakingSettingsAndTheirVideoReturnsToTheList() {
        detail.findViewById(R.id.edit_button).performClick();
        Intent edit = VideoScreens.next(detail, VideoConfigActivity.class);

        // This acts as the making settings screen returning RESULT_OK. The detail is then expected
        // to pass RESULT_REMADE up and finish itself.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals(ManuscriptDetailActivity.RESULT_REMADE, shadowOf(detail).getResultCode());
        assertEquals(true, detail.isFinishing());
    }

    @Test
    public void deleteAfterConfirmingEmptiesTheList() throws Exception {
        detail.findViewById(R.id.delete_button).performClick();
        // The confirmation dialog appears asynchronously, so the test waits for it before it taps
        // confirm.
        PlainApis.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        PlainApis.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Handing the list RESULT_OK for its detail request makes it load again. The server has
        // deleted the script by then, so the count drops to zero.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        PlainApis.await(() -> list.adapter.getItemCount() == 0);
        assertEquals(0, list.adapter.getItemCount());
    }
}
