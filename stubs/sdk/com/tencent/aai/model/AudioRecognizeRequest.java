/*
 * Stand-in for the Tencent Cloud speech recognition SDK (com.tencent.aai, served by no registry here): one
 * recognition, its audio source and the service options (kept, unused: the stand-in has no service).
 */
package com.tencent.aai.model;

import com.tencent.aai.audio.data.AudioRecordDataSource;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecognizeRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int requestId = NEXT_ID.getAndIncrement();
    private final AudioRecordDataSource dataSource;
    private final String engineModelType;
    private final int needVad;

    private AudioRecognizeRequest(Builder builder) {
        dataSource = builder.dataSource;
        engineModelType = builder.engineModelType;
        needVad = builder.needVad;
    }

    public int getRequestId() {
        return requestId;
    }

    public AudioRecordDataSource getDataSource() {
        return dataSource;
    }

    public String getEngineModelType() {
        return engineModelType;
    }

    public int getNeedvad() {
        return needVad;
    }

    public static class Builder {
        private AudioRecordDataSource dataSource;
        private String engineModelType;
        private int needVad;

        public Builder pcmAudioDataSource(AudioRecordDataSource source) {
            dataSource = source;
            return this;
        }

        public Builder setEngineModelType(String type) {
            engineModelType = type;
            return this;
        }

        /**
         * These filter and number-mode setters ignore their argument in this stub, while the real
         * SDK builder keeps them as options sent with the recognition request.
         */
        public Builder setFilterDirty(int filter) {
            return this;
        }

        public Builder setFilterModal(int filter) {
            return this;
        }

        public Builder setFilterPunc(int filter) {
            return this;
        }

        public Builder setConvert_num_mode(int mode) {
            return this;
        }

        public Builder setNeedvad(int vad) {
            needVad = vad;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
