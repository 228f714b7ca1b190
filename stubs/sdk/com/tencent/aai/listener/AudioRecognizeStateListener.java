/*
 * Stand-in for the Tencent Cloud speech recognition SDK (com.tencent.aai, served by no registry here): the
 * recording's state, its volume and the audio as it is read.
 */
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {

    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    void onSilentDetectTimeOut();

    void onNextAudioData(short[] audio, int length);
}
