/*
 * Stand-in for the Tencent Cloud speech synthesis SDK (com.tencent.cloud.libqcloudtts, served by no registry
 * here): why a text was not synthesized.
 */
package com.tencent.cloud.libqcloudtts;

public class TtsError {

    public final int code;
    public final String message;

    public TtsError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
