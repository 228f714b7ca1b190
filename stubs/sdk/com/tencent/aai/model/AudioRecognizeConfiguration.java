/*
 * Stand-in for the Tencent Cloud speech recognition SDK (com.tencent.aai, served by no registry here): how often
 * the volume is reported and whether long silence stops the recording.
 */
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {

    public final int minVolumeCallbackTime;
    public final boolean silentDetectTimeOutAutoStop;

    private AudioRecognizeConfiguration(Builder builder) {
        minVolumeCallbackTime = builder.minVolumeCallbackTime;
        silentDetectTimeOutAutoStop = builder.silentDetectTimeOutAutoStop;
    }

    public static class Builder {
        private int minVolumeCallbackTime = 80;
        private boolean silentDetectTimeOutAutoStop = true;

        /** Milliseconds between two volume reports. */
        public Builder minVolumeCallbackTime(int millis) {
            minVolumeCallbackTime = millis;
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean autoStop) {
            silentDetectTimeOutAutoStop = autoStop;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(this);
        }
    }
}
