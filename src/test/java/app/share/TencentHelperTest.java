/*
 * Shares a picture file through TencentHelper.shareFile with ShareHelper.QQ_TYPE on a Robolectric
 * device, and expects the call to end in a toast saying the app is not installed.
 */
package app.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Sharing a picture to QQ, on a phone that has no QQ. */
@RunWith(RobolectricTestRunner.class)
public class TencentHelperTest {

    @Test
    public void withoutQqNothingIsShared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Robolectric's package manager lists no apps that a test hasn't added, so the share
        // target counts as absent.
        TencentHelper.shareFile(activity, "Garnerix", "", new File("picture.png"), ShareHelper.QQ_TYPE);

        assertEquals("QQ not installed", ShadowToast.getTextOfLatestToast());
    }
}
