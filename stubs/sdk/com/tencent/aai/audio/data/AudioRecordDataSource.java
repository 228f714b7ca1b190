/*
 * Stand-in for the Tencent Cloud speech recognition SDK (com.tencent.aai, served by no registry here): the
 * microphone as a source of 16 kHz mono 16-bit PCM, read through android.media.AudioRecord.
 */
package com.tencent.aai.audio.data;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tencent.aai.exception.ClientException;

public class AudioRecordDataSource {

    public static final int SAMPLE_RATE = 16000;
    /** 40 ms of audio. */
    public static final int FRAME_SAMPLES = SAMPLE_RATE / 25;

    private final boolean saveAudio;
    private AudioRecord record;

    /** @param saveAudio whether the SDK should also keep the recording in a file (the stand-in keeps none) */
    public AudioRecordDataSource(boolean saveAudio) {
        this.saveAudio = saveAudio;
    }

    @SuppressLint("MissingPermission")
    public void start() throws ClientException {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_SAMPLES * 4));
        } catch (RuntimeException e) {
            throw new ClientException(-1, "microphone unavailable: " + e.getMessage());
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            stop();
            throw new ClientException(-1, "microphone unavailable");
        }
        record.startRecording();
    }

    /** Reads up to {@code length} samples; a negative count means the source failed. */
    public int read(short[] buffer, int length) {
        return record == null ? -1 : record.read(buffer, 0, length);
    }

    public void stop() {
        if (record != null) {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop();
            }
            record.release();
            record = null;
        }
    }
}
