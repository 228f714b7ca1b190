package models;

/** The version check's answer: the newest version, and the app settings that come with it. */
public class VersionResponse {
    public AppUpdateInfo updateInfo;
    public String contactPhone;
    public boolean featureEnabled;

    public AppUpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }
}
