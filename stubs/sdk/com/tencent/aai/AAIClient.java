/*
 * Stand-in for the Tencent Cloud speech recognition SDK (com.tencent.aai, served by no registry here), only the
 * members the app calls. It records from the request's source on its own thread until stopped, reports the
 * volume and the audio as the SDK does, and then answers from what it heard: audio that stayed silent is an empty
 * text; audio with sound in it cannot be turned into words here (there is no recognizer), so that is reported as
 * a client failure. It never makes up words.
 */
package com.tencent.aai;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

public class AAIClient {

    /** Root-mean-square level (of 32767) above which a frame counts as sound rather than silence. */
    public static final int SOUND_LEVEL = 500;

    private final Context context;
    private final int appId;
    private final String secretId;
    private final LocalCredentialProvider credentialProvider;
    private volatile Session current;

    public AAIClient(Context context, int appId, String secretId, LocalCredentialProvider credentialProvider) {
        this.context = context;
        this.appId = appId;
        this.secretId = secretId;
        this.credentialProvider = credentialProvider;
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener,
                                    AudioRecognizeConfiguration configuration) {
        stopAudioRecognize();
        Session session = new Session(request, resultListener, stateListener, configuration);
        current = session;
        new Thread(session, "aai-recognize-" + request.getRequestId()).start();
    }

    public void stopAudioRecognize() {
        Session session = current;
        current = null;
        if (session != null) {
            session.stopped = true;
        }
    }

    private static final class Session implements Runnable {
        final AudioRecognizeRequest request;
        final AudioRecognizeResultListener results;
        final AudioRecognizeStateListener states;
        final AudioRecognizeConfiguration configuration;
        volatile boolean stopped;

        Session(AudioRecognizeRequest request, AudioRecognizeResultListener results,
                AudioRecognizeStateListener states, AudioRecognizeConfiguration configuration) {
            this.request = request;
            this.results = results;
            this.states = states;
            this.configuration = configuration;
        }

        @Override
        public void run() {
            AudioRecordDataSource source = request.getDataSource();
            try {
                source.start();
            } catch (ClientException e) {
                results.onFailure(request, e, null, null);
                states.onStopRecord(request);
                return;
            }
            states.onStartRecord(request);
            short[] frame = new short[AudioRecordDataSource.FRAME_SAMPLES];
            long lastVolumeAt = 0;
            boolean sound = false;
            boolean failed = false;
            while (!stopped) {
                int read = source.read(frame, frame.length);
                if (read < 0) {
                    failed = true;
                    break;
                }
                if (read == 0) {
                    continue;
                }
                states.onNextAudioData(frame, read);
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += (double) frame[i] * frame[i];
                }
                int level = (int) Math.sqrt(sum / read);
                sound |= level > SOUND_LEVEL;
                long now = SystemClock.elapsedRealtime();
                if (now - lastVolumeAt >= configuration.minVolumeCallbackTime) {
                    lastVolumeAt = now;
                    states.onVoiceVolume(request, Math.min(100, level * 100 / 32767));
                }
            }
            source.stop();
            if (failed) {
                results.onFailure(request, new ClientException(-2, "reading the microphone failed"), null, null);
            } else if (sound) {
                results.onFailure(request, new ClientException(-3, "no speech recognizer in the stand-in"), null,
                        null);
            } else {
                results.onSegmentSuccess(request, new AudioRecognizeResult(""), 0);
                results.onSuccess(request, "");
            }
            states.onStopRecord(request);
        }
    }
}
