/*
 * Sends JSON custom messages through JPushNotificationService.onMessage and checks the in-app
 * banner that InAppNotificationUtil then shows. Tapping the banner must start a stack of screens
 * from the current activity, whose first is always MainActivity on the VideoV2Fragment tab. Each
 * code adds its own screens after it. The same activity is reused for three messages, and each
 * call takes exactly the number of intents it expects, so every later call sees only its own
 * screens. The second test feeds messages that are not notifications and passes if nothing throws.
 */
package com.prisavia.ai.sdk.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnerix.pro.R;
import com.prisavia.ai.module.main.MainActivity;
import com.prisavia.ai.module.video.create.CreateTemplateActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailActivity;
import com.prisavia.ai.utils.InAppNotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.video.VideoV2Fragment;
import cn.jpush.android.api.CustomMessage;

/** A JPush custom message shows the banner on the current screen; tapping it opens the screens of its code. */
@RunWith(RobolectricTestRunner.class)
public class MyPushReceiverTest {

    /** Pushes the message through the service and taps the banner; the screens it then opened. */
    private static Intent[] pushAndTap(Activity current, String json, int screens) {
        // Each message gets a newly created service, which is passed itself as the context for
        // onMessage.
        CustomMessage message = new CustomMessage();
        message.message = json;
        JPushNotificationService service = Robolectric.buildService(JPushNotificationService.class).create().get();
        service.onMessage(service, message);
        // The banner is posted to the main looper, so the looper has to be idled before it can be
        // shown.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow banner = InAppNotificationUtil.getPopupWindow();
        assertTrue(banner.isShowing());
        // Every JSON title reads "Title N", with N the number of screens expected, so this check
        // ties the banner to the message under test.
        assertEquals("Title " + screens, ((TextView) banner.getContentView().findViewById(R.id.title_text)).getText());
        banner.getContentView().findViewById(R.id.content_layout).performClick();
        Intent[] opened = new Intent[screens];
        // Filling from the end puts the oldest intent at index 0. For three screens, i=0 stores
        // the newest at [2], and i=2 stores MainActivity at [0].
        for (int i = 0; i < screens; i++) {
            opened[screens - 1 - i] = shadowOf(current).getNextStartedActivity(); // newest first
        }
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(VideoV2Fragment.class, opened[0].getSerializableExtra(MainActivity.EXTRA_FRAGMENT_CLASS));
        return opened;
    }

    @Test
    public void eachCodeOpensItsScreensUnderTheVideoTab() {
        // A plain activity is enough here, because the banner only needs a current screen to show
        // on and to start intents from.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();

        // Code 1001 opens three screens: the main tab, the video list and that video's detail. The
        // video id stays a string extra, "5001", in the form the JSON gives it.
        Intent[] ready = pushAndTap(current, "{\"code\":1001,\"title\":\"Title 3\",\"videoId\":\"5001\"}", 3);
        assertEquals(MyVideoActivity.class.getName(), ready[1].getComponent().getClassName());
        assertEquals(MyVideoDetailActivity.class.getName(), ready[2].getComponent().getClassName());
        assertEquals("5001", ready[2].getStringExtra(MyVideoDetailActivity.EXTRA_VIDEO_ID));

        // Code 1002 carries no id and stops at the video list.
        Intent[] changed = pushAndTap(current, "{\"code\":1002,\"title\":\"Title 2\"}", 2);
        assertEquals(MyVideoActivity.class.getName(), changed[1].getComponent().getClassName());

        // Code 1003 opens the template creator, with the template id passed on as the string
        // "102".
        Intent[] template = pushAndTap(current, "{\"code\":1003,\"title\":\"Title 2\",\"templateId\":\"102\"}", 2);
        assertEquals(CreateTemplateActivity.class.getName(), template[1].getComponent().getClassName());
        assertEquals("102", template[1].getStringExtra(CreateTemplateActivity.EXTRA_TEMPLATE_ID));
    }

    @Test
    public void aMessageWithNoNotificationInItIsLeftAlone() {
        // The loop feeds an empty message and a plain-text one, each through a newly created
        // service.
        for (String json : new String[] {"", "not a notification"}) {
            CustomMessage message = new CustomMessage();
            message.message = json;
            JPushNotificationService service = Robolectric.buildService(JPushNotificationService.class).create().get();
            service.onMessage(service, message);
            // the receiver takes it without failing
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
