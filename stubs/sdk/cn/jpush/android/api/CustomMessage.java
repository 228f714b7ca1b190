/*
 * Stand-in for the JPush Android SDK's custom message (the SDK is served by no registry here): the fields the
 * app reads. A JPush custom message is a text the app's own server sends through JPush, not shown by the SDK.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String message;
    public String title;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + "}";
    }
}
