/*
 * Stand-in for the Tencent Cloud speech synthesis SDK (com.tencent.cloud.libqcloudtts, served by no registry
 * here): the states a clip player reports while it reads synthesized clips aloud one after another.
 */
package com.tencent.cloud.libqcloudtts.MediaPlayer;

public interface QCloudPlayerCallback {

    /** Playing began after the player was idle. */
    void onTTSPlayStart();

    /** A clip has been played to its end; the next one, if queued, follows. */
    void onTTSPlayNext(String text, String utteranceId);

    /** The queue has run dry: the player waits for more clips. */
    void onTTSPlayWait();

    void onTTSPlayStop();

    void onTTSPlayPause();

    void onTTSPlayResume();

    void onTTSPlayError(QPlayerError error);

    void onTTSPlayProgress(String text, int progress);
}
