/*
 * Stand-in for the Tencent Cloud speech synthesis SDK (com.tencent.cloud.libqcloudtts, served by no registry
 * here): where the synthesis runs; the app asks for the online service only.
 */
package com.tencent.cloud.libqcloudtts;

public enum TtsMode {
    ONLINE
}
