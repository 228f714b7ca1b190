package models;

/**
 * The newest version of the app as the server announces it: what is new, whether the update is forced, and where
 * the installer is ({@code fileName} is the expected hash of the installer's content, checked after the download).
 */
public class AppUpdateInfo {
    public int versionCode;
    public String versionName;
    public String content;
    public boolean force;
    public String url;
    public String fileName;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
