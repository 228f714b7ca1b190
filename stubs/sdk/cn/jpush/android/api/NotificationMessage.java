/*
 * Stand-in for the JPush Android SDK's notification message (the SDK is served by no registry here): a
 * notification the SDK shows itself; the app only logs it.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", title=" + notificationTitle + "}";
    }
}
