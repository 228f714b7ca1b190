/*
 * Starts RoleIntroduceActivity the way a caller does, from a host Activity with a preview View
 * attached, and builds it from the Intent the host recorded. After the main looper is idled, the
 * list is expected to hold three items, and tapping the first item's image shows an EnlargeDialog.
 */
package com.prisavia.ai.module.introduce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.prisavia.ai.dialog.EnlargeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The guide role's introduction as the chat tab opens it: three pictures, each shown large on a tap. */
@RunWith(RobolectricTestRunner.class)
public class RoleIntroduceActivityTest {

    @Test
    public void tappingAPictureShowsItLarge() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View preview = new View(host);
        host.setContentView(preview);
        // The preview View is made the host's content before start receives it.
        RoleIntroduceActivity.start(host, 10001L, "pack", "files/rolepack/10001.zip", preview);
        Intent intent = shadowOf(host).getNextStartedActivity();
        RoleIntroduceActivity activity = Robolectric.buildActivity(RoleIntroduceActivity.class, intent).setup().get();
        // Idling runs posted main-thread work before the list is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The tap goes to the iv_role image in the first laid-out row.
        list.getChildAt(0).findViewById(R.id.iv_role).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof EnlargeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
