package com.prisavia.ai.module.diy.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.config.AppInfo;
import repository.PlainApis;
import stubserver.StubServer;

/** The editor's avatar from the gallery: the picture is cropped square to 512, uploaded, and becomes the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AiEditActivityTest {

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
    public void pickedPictureIsCroppedToA512SquareUploadedAndShown() throws Exception {
        AiEditActivity editor = Robolectric.buildActivity(AiEditActivity.class).setup().get();
        File picked = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the request startCrop builds (its temporary file's name is a hidden string)
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.withAspectRatio(1f, 1f);
        options.withMaxResultSize(512, 512);
        Intent cropIntent = UCrop.of(Uri.fromFile(picked), Uri.fromFile(new File(editor.getCacheDir(), "crop.jpg")))
                .withOptions(options).getIntent(editor);

        ActivityController<UCropActivity> crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup();
        ArrayList<View> buttons = new ArrayList<>();
        crop.get().getWindow().getDecorView().findViewsWithText(buttons, "Crop", View.FIND_VIEWS_WITH_TEXT);
        ((Button) buttons.get(0)).performClick();
        Intent result = shadowOf(crop.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        assertEquals(512, UCrop.getOutputImageWidth(result));
        assertEquals(512, UCrop.getOutputImageHeight(result));

        editor.onCropResult(new ActivityResult(Activity.RESULT_OK, result));
        PlainApis.await(() -> editor.viewModel.getAvatar().getValue() != null);
        assertTrue(editor.viewModel.getAvatar().getValue().startsWith(server.baseUrl() + "files/avatar/up"));
    }
}
