/*
 * Drives AiEditActivity's crop result by hand. It writes a real JPEG into the cache directory,
 * puts the file's Uri into the Intent a crop returns, and hands that Intent to onCropResult. The
 * test then waits until the view model's avatar holds a URL under the server's upload path.
 */
package com.prisavia.ai.module.diy.edit;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.config.AppInfo;
import repository.PlainApis;
import stubserver.StubServer;

/** The editor's avatar from the gallery: the cropped picture is uploaded and becomes the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AiEditActivityTest {

    /**
     * Started before and stopped after each test; the base URL is set back to null when it stops.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void theCroppedPictureIsUploadedAndShown() throws Exception {
        AiEditActivity editor = Robolectric.buildActivity(AiEditActivity.class).setup().get();
        File cropped = new File(editor.getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // Compressing a blank 512 by 512 bitmap to JPEG at quality 90 gives the upload a real,
            // decodable file.
            Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the cropper's answer: the cropped picture's Uri, under uCrop's output key
        Intent result = new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(cropped));

        // onCropResult is called directly with RESULT_OK rather than through an activity result
        // launcher.
        editor.onCropResult(new ActivityResult(Activity.RESULT_OK, result));
        PlainApis.await(() -> editor.viewModel.getAvatar().getValue() != null);
        // The avatar must be the server's base URL followed by files/avatar/up and the rest of the
        // uploaded file's path.
        assertTrue(editor.viewModel.getAvatar().getValue().startsWith(server.baseUrl() + "files/avatar/up"));
    }
}
