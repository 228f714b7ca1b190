package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.share.TencentHelper;

/** Sharing a picture to WeChat (session or moments) and to QQ, on a phone that has neither app. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    private final File picture = new File("picture.png");

    @Test
    public void withoutWeChatNothingIsSent() {
        assertFalse(ShareHelper.shareFile("Garnerix", "", picture, ShareHelper.SCENE_SESSION));
        assertEquals("WeChat not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sceneOneIsTheTimelineAnyOtherTheSession() {
        SendMessageToWX.Req timeline = ShareHelper.buildRequest("Garnerix", "", picture, 1);
        SendMessageToWX.Req session = ShareHelper.buildRequest("Garnerix", "", picture, 0);

        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, session.scene);
        assertEquals(picture.getAbsolutePath(), ((WXImageObject) session.message.mediaObject).imagePath);
        assertEquals("Garnerix", session.message.title);
    }

    @Test
    public void withoutQqNothingIsShared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TencentHelper.shareFile(activity, "Garnerix", "", picture, app.share.ShareHelper.QQ_TYPE);

        assertEquals("QQ not installed", ShadowToast.getTextOfLatestToast());
    }
}
