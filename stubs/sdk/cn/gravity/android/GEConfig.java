/*
 * Stand-in for the GravityEngine analytics/attribution SDK's configuration (not served by any registry here).
 */
package cn.gravity.android;

import android.content.Context;

public final class GEConfig {

    public enum ModeEnum { NORMAL, DEBUG }

    final Context context;
    final String appId;
    ModeEnum mode = ModeEnum.NORMAL;

    private GEConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static GEConfig getInstance(Context context, String appId) {
        return new GEConfig(context, appId);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
