/*
 * Opens EnlargePaintActivity the way a caller does, through its static start from a host Activity,
 * and then checks saving, long-pressing and sharing. open() takes the Intent the host recorded,
 * builds the activity from it and idles the main looper, so posted work has finished before any
 * test clicks.
 */
package com.prisavia.ai.module.chat.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garnerix.pro.R;
import com.prisavia.ai.dialog.ShareDialog;
import com.prisavia.ai.module.member.MemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat picture screen as the chat tab opens it: save needs a membership, share offers the channels. */
@RunWith(RobolectricTestRunner.class)
public class EnlargePaintActivityTest {

    /**
     * mode is passed straight to start; the tests use 1002 and ACTION_SAVE.
     */
    private static EnlargePaintActivity open(int mode) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The picture View passed to start is first made the host's content view, so it is
        // attached to a window.
        View picture = new View(host);
        host.setContentView(picture);
        EnlargePaintActivity.start(host, "http://127.0.0.1/p.png", "http://127.0.0.1/t.png", picture, mode);
        // start only issues an Intent, which Robolectric records instead of launching; the
        // activity is then built from that Intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        EnlargePaintActivity activity = Robolectric.buildActivity(EnlargePaintActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void saveWithoutMembershipOpensTheMemberScreen() {
        EnlargePaintActivity activity = open(1002);

        activity.findViewById(R.id.tv_save).performClick();
        // Idling runs posted work before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        // The member screen is expected to receive 1008 under EXTRA_SOURCE.
        assertEquals(1008, next.getIntExtra(MemberActivity.EXTRA_SOURCE, 0));
    }

    @Test
    public void saveModeHidesTheBarAndIgnoresLongPress() {
        EnlargePaintActivity activity = open(EnlargePaintActivity.ACTION_SAVE);

        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar).getVisibility());
        // In ACTION_SAVE mode a long press must start nothing, so the next started Intent is null.
        activity.findViewById(R.id.image_view).performLongClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareShowsTheChannelsUntilClosed() {
        EnlargePaintActivity activity = open(1002);

        activity.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Closing through iv_close dismisses the dialog at once, with no looper idle in between.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
