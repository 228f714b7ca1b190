package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnerix.pro.R;

import app.AppContext;

/** The app's version and the address of its server (the string resource {@code server_base_url}). */
public final class AppInfo {

    private static String baseUrl;

    private AppInfo() {
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return (int) packageInfo().getLongVersionCode();
    }

    public static String getBaseUrl() {
        return baseUrl != null ? baseUrl : AppContext.get().getString(R.string.server_base_url);
    }

    /** Points the app at another server than the one the resources name. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
