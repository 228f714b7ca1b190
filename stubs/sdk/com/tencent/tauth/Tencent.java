/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth, served by no registry here), only the members the
 * app calls. QQ counts as installed when the package manager knows QQ's package; there is no QQ to hand a share
 * to on this machine, so every share request is answered "cancelled", as when the user backs out of QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    /** QQ's package name. */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static boolean permissionGranted;

    private final String appId;
    private final String authority;

    private Tencent(String appId, String authority) {
        this.appId = appId;
        this.authority = authority;
    }

    public static synchronized Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId, authority);
    }

    /** The user's consent that the SDK may read the device model (asked of apps before they use it). */
    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerCancelled(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerCancelled(listener);
    }

    /** Hands QQ's answer, which comes back as an activity result, to the listener; none is pending here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void answerCancelled(IUiListener listener) {
        listener.onCancel();
    }
}
