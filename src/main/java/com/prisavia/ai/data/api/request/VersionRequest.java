package com.prisavia.ai.data.api.request;

/** The version check: the version the app runs. */
public class VersionRequest extends BaseRequest {
    public final int versionCode;
    public final String versionName;

    public VersionRequest(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
