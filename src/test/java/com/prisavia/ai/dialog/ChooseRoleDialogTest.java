/*
 * Shows ChooseRoleDialog anchored under a TextView, with three roles and role 2 current. Checks
 * the grid: a DIY entry at position 0 followed by the roles, the current one drawn selected, and a
 * tapped role passed to the select listener before the dialog closes. Other tests tap the DIY
 * cell, which starts AiDiyActivity, and confirm with no current role, which only dismisses.
 */
package com.prisavia.ai.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.prisavia.ai.module.diy.AiDiyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.MediaItem;

/** The role switcher: the DIY cell first, the current role marked, a tapped role handed over. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRoleDialogTest {

    private AppCompatActivity activity;
    /**
     * Roles the select listener received, in order.
     */
    private final List<MediaItem> picked = new ArrayList<>();
    private ChooseRoleDialog dialog;
    private RecyclerView grid;

    /**
     * A role with only its id and name set.
     */
    private static MediaItem role(long id) {
        MediaItem role = new MediaItem();
        role.id = id;
        role.name = "Role " + id;
        return role;
    }

    /** Shows the dialog under a title bar with roles 1-3, role 2 (another copy) being the current one. */
    @Before
    public void show() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView title = new TextView(activity);
        FrameLayout bar = new FrameLayout(activity);
        // -2 is WRAP_CONTENT; the title sits in the content view, and the looper runs, before
        // showAt uses it as the anchor.
        bar.addView(title, new FrameLayout.LayoutParams(-2, -2));
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = new ChooseRoleDialog(activity)
                .withRoles(role(2), Arrays.asList(role(1), role(2), role(3)))
                .setSelectListener(picked::add);
        dialog.showAt(title, 0);
        shadowOf(Looper.getMainLooper()).idle();
        grid = dialog.findViewById(R.id.recycler_view);
    }

    @Test
    public void diyCellFirstCurrentRoleSelectedAndTapHandsRoleOver() {
        // Four rows: the DIY cell plus three roles, so role n sits at position n.
        assertEquals(4, grid.getChildCount());
        assertEquals(ChooseRoleDialog.RoleAdapter.VIEW_TYPE_DIY_ENTER, dialog.roleAdapter.getItemViewType(0));
        assertFalse(grid.getChildAt(1).isSelected());
        // Role 2 is marked selected even though the current role passed in is another object.
        assertTrue(grid.getChildAt(2).isSelected());

        grid.getChildAt(3).performClick();
        // The item is read from the differ's list, because that object is the one the listener
        // must receive.
        MediaItem third = dialog.roleAdapter.differ.getCurrentList().get(3);
        assertEquals(Arrays.asList(third), picked);
        assertSame(third, dialog.selectedRole);
        assertTrue(third.isSelected());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void diyCellOpensTheCustomRoleList() {
        // The DIY cell starts AiDiyActivity, picks no role and closes the dialog.
        grid.getChildAt(0).performClick();
        assertEquals(AiDiyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picked.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithNoRoleChosenOnlyCloses() {
        dialog.dismiss();
        // No current role and no tap, so confirming has nothing to hand over.
        dialog = new ChooseRoleDialog(activity).withRoles(null, Arrays.asList(role(1))).setSelectListener(picked::add);
        dialog.show();
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(picked.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
