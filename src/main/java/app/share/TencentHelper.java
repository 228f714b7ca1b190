/*
 * Holds one Tencent SDK instance for the app and routes share requests to ShareHelper after
 * checking that QQ is installed. The instance is created in a static initializer the first time
 * the class is used, so AppContext must already return a usable context by then. grantPermission
 * and onActivityResult work through static Tencent methods and do not touch the instance.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garnerix.pro.R;
import com.prisavia.ai.utils.ToastUtils;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

import app.AppContext;
import app.text.StringResolver;

public class TencentHelper {

    public static final String EXTRA_KEY = StringResolver.resolve("", "");
    public static final String EXTRA_VALUE = StringResolver.resolve("", "");


    /**
     * Shared by every shareFile call; it is final and set only in the static block below.
     */
    public static final Tencent tencent;


    static {
        Context context = AppContext.get();
        // The last argument is the app's package name followed by a fixed suffix, so it follows
        // the application id.
        tencent = Tencent.createInstance(StringResolver.resolve("", ""), context, context.getPackageName() + StringResolver.resolve("", ""));
    }


    public static void shareFile(Activity activity, String imageUrl, String text, File file, @ShareHelper.ShareType int shareType) {
        boolean isInstalled = tencent.isQQInstalled(activity);

        // Without QQ installed, a resource toast is shown and nothing is shared, for the Qzone
        // target as well as QQ.
        if (!isInstalled) {
            ToastUtils.showToastResource(R.string.tencent_qq_not_installed, 0);
            return;
        }

        switch (shareType) {
            case ShareHelper.QQ_TYPE:
                ShareHelper.shareToQQ(tencent, activity, imageUrl, text, file);
                break;
            case ShareHelper.QZONE_TYPE:
                ShareHelper.publishToQzone(tencent, activity, imageUrl, text, file);
                break;
        }
    }



    public static void grantPermission() {
        Tencent.setIsPermissionGranted(true, Build.MODEL);
    }

    /**
     * Forwards an activity result to the SDK with a listener whose callbacks each delegate to
     * DefaultUiListener first; this class keeps no state from it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, new DefaultUiListener() {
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
}
