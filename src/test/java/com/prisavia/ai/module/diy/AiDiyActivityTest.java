/*
 * Follows one navigation path across three screens, each built by Robolectric from the Intent the
 * previous one started. The path runs from the DIY list's create button to AiEditActivity, then
 * through the avatar dialog's second button to AiCreateHeaderActivity, and finally through a tap
 * on the generated image to EnlargePaintActivity.
 */
package com.prisavia.ai.module.diy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.module.chat.paint.EnlargePaintActivity;
import com.prisavia.ai.module.diy.create.AiCreateHeaderActivity;
import com.prisavia.ai.module.diy.edit.AiEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The way in: the DIY list makes a character in the editor, whose avatar choice opens the AI avatar screen. */
@RunWith(RobolectricTestRunner.class)
public class AiDiyActivityTest {

    /**
     * Idles the main looper, asserts that the next started Intent targets expected, and returns it
     * so the next screen can be built; if no Intent was started, this fails with a
     * NullPointerException.
     */
    private static Intent next(android.app.Activity activity, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listOpensTheEditorWhoseAvatarChoiceOpensTheAiAvatarScreenAndItsEnlargement() {
        AiDiyActivity list = Robolectric.buildActivity(AiDiyActivity.class).setup().get();
        list.findViewById(R.id.btn_create).performClick();
        Intent editIntent = next(list, AiEditActivity.class);

        AiEditActivity editor = Robolectric.buildActivity(AiEditActivity.class, editIntent).setup().get();
        editor.findViewById(R.id.iv_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar tap shows a dialog; its btn_second is the choice that leads to
        // AiCreateHeaderActivity, as next asserts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_second).performClick();
        Intent avatarIntent = next(editor, AiCreateHeaderActivity.class);

        AiCreateHeaderActivity avatar = Robolectric.buildActivity(AiCreateHeaderActivity.class, avatarIntent).setup().get();
        ((MutableLiveData<String>) avatar.viewModel.getImageUrl()).setValue("http://127.0.0.1/files/avatar/gen1.png");
        avatar.findViewById(R.id.image_view).performClick();
        next(avatar, EnlargePaintActivity.class);
    }
}
