/*
 * Stand-in for the Tencent Cloud speech synthesis SDK (com.tencent.cloud.libqcloudtts, served by no registry
 * here): where synthesized audio and failures go.
 */
package com.tencent.cloud.libqcloudtts;

import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

public interface TtsResultListener {

    /** The shorter form of {@link #onSynthesizeData(byte[], String, String, int, String)}; the stand-in calls the longer one. */
    default void onSynthesizeData(byte[] audio, String utteranceId, String text, int progress) {
    }

    /** The audio of {@code text}, asked for under {@code utteranceId}. */
    void onSynthesizeData(byte[] audio, String utteranceId, String text, int progress, String progressText);

    void onError(TtsError error, String utteranceId, String text);

    void onOfflineAuthInfo(QCloudOfflineAuthInfo info);
}
