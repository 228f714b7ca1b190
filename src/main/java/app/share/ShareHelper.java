/*
 * Builds the parameter Bundle for two Tencent SDK share calls and hands each Bundle, with a new
 * DefaultUiListener, to the Tencent instance the caller passes in. One call sends a local image
 * file to QQ and the other publishes it to Qzone. Both methods are static and keep no state. The
 * caller also supplies the Activity the SDK runs its share screen from. Results arrive later
 * through the listener callbacks, and neither method returns anything.
 */
package app.share;

import android.app.Activity;
import android.os.Bundle;

import com.garnerix.pro.R;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.AppContext;
import app.text.StringResolver;

public class ShareHelper {

    /**
     * Selector values matched by the switch in TencentHelper.shareFile; any other int makes that
     * method do nothing after its install check.
     */
    public static final int QQ_TYPE = 123;
    public static final int QZONE_TYPE = 456;
    public static final String LOG_TAG = StringResolver.resolve("", "");


    /**
     * imageFile must be non-null because its absolute path is read directly; a null file throws
     * NullPointerException before the SDK is reached.
     */
    public static void shareToQQ(Tencent tencent, Activity activityContext, String imageUrl, String imageDesc, File imageFile) {

        Bundle params = new Bundle();

        params.putString(StringResolver.resolve("", ""), imageFile.getAbsolutePath());
        // The app name comes from resources through the application context, not from
        // activityContext.
        params.putString(StringResolver.resolve("", ""), AppContext.get().getString(R.string.app_name));
        params.putInt(StringResolver.resolve("", ""), 5);
        params.putInt(StringResolver.resolve("", ""), 2);

        // Each callback first calls the DefaultUiListener implementation through super, so the
        // SDK's default handling still runs.
        tencent.shareToQQ(activityContext, params, new DefaultUiListener() {
            @Override
            public void onCancel() {
                super.onCancel();
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
            }

            @Override
            public void onComplete(Object o) {
                super.onComplete(o);
                StringResolver.resolve("", "");
                new StringBuilder().append(StringResolver.resolve("", "")).append(o).append(StringResolver.resolve("", ""));
            }

            @Override
            public void onError(UiError uiError) {
                super.onError(uiError);
                StringResolver.resolve("", "");
                new StringBuilder().append(StringResolver.resolve("", "")).append(uiError).append(StringResolver.resolve("", ""));
            }


            @Override
            public void onWarning(int i) {
                super.onWarning(i);
                StringResolver.resolve("", "");
                new StringBuilder().append(StringResolver.resolve("", "")).append(i).append(StringResolver.resolve("", ""));
            }
        });

    }

    public static void publishToQzone(Tencent tencent, Activity activityContext, String imageUrl, String imageDesc, File imageFile) {
        Bundle params = new Bundle();
        params.putInt(StringResolver.resolve("", ""), 3);
        params.putString(StringResolver.resolve("", ""), imageDesc);
        // putStringArrayList needs an ArrayList, so the immutable single-element list is copied
        // into one that holds just the file's absolute path.
        params.putStringArrayList(StringResolver.resolve("", ""), new ArrayList<String>(Collections.singletonList(imageFile.getAbsolutePath())));
        tencent.publishToQzone(activityContext, params, new DefaultUiListener() {
            @Override
            public void onCancel() {
                super.onCancel();
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
            }

            @Override
            public void onComplete(Object o) {
                super.onComplete(o);
                StringResolver.resolve("", "");
                new StringBuilder().append(StringResolver.resolve("", "")).append(o).append(StringResolver.resolve("", ""));
            }

            @Override
            public void onError(UiError uiError) {
                super.onError(uiError);
                StringResolver.resolve("", "");
                new StringBuilder().append(StringResolver.resolve("", "")).append(uiError).append(StringResolver.resolve("", ""));
            }

            @Override
            public void onWarning(int i) {
                super.onWarning(i);
                StringResolver.resolve("", "");
                new StringBuilder().append(StringResolver.resolve("", "")).append(i).append(StringResolver.resolve("", ""));
            }
        });
    }


    /**
     * Marker on the shareType int of TencentHelper.shareFile, tagging it as QQ_TYPE or QZONE_TYPE;
     * it declares no members.
     */
    public @interface ShareType {
    }
}
