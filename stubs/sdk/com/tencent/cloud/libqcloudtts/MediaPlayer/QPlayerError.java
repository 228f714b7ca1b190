/*
 * Stand-in for the Tencent Cloud speech synthesis SDK (com.tencent.cloud.libqcloudtts, served by no registry
 * here): why a clip could not be played.
 */
package com.tencent.cloud.libqcloudtts.MediaPlayer;

public class QPlayerError {

    public final int code;
    public final String message;

    public QPlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
