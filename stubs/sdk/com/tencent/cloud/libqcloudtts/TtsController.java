/*
 * Stand-in for the Tencent Cloud speech synthesis SDK (com.tencent.cloud.libqcloudtts, served by no registry
 * here), only the members the app calls. There is no synthesis service on this machine: for each text it makes a
 * WAV clip (16 kHz mono 16-bit) whose length follows the text (a fixed time per character), a soft tone whose
 * pitch follows the voice type, and hands it to the result listener on the main thread, as the SDK answers each
 * request later than it was asked. {@link #cancel()} drops the answers not yet handed over.
 */
package com.tencent.cloud.libqcloudtts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TtsController {

    public static final int SAMPLE_RATE = 16000;
    /** Milliseconds of audio per character of text. */
    public static final int MILLIS_PER_CHAR = 60;

    private static TtsController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TtsResultListener listener;
    private String secretId;
    private String secretKey;
    private int voiceType;
    private int generation;

    private TtsController() {
    }

    public static synchronized TtsController getInstance() {
        if (instance == null) {
            instance = new TtsController();
        }
        return instance;
    }

    public void init(Context context, TtsMode mode, TtsResultListener listener) {
        this.listener = listener;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setOnlineVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public void synthesize(String text, String utteranceId) {
        TtsResultListener target = listener;
        if (target == null) {
            return;
        }
        int asked = generation;
        if (TextUtils.isEmpty(text)) {
            handler.post(() -> {
                if (asked == generation) {
                    target.onError(new TtsError(-1, "empty text"), utteranceId, text);
                }
            });
            return;
        }
        byte[] audio = wav(text.codePointCount(0, text.length()) * MILLIS_PER_CHAR, 200 + voiceType % 10 * 20);
        handler.post(() -> {
            if (asked == generation) {
                target.onSynthesizeData(audio, utteranceId, text, text.length(), text);
            }
        });
    }

    /** Drops the answers still on their way. */
    public void cancel() {
        generation++;
    }

    private static byte[] wav(int millis, int frequency) {
        int samples = SAMPLE_RATE * millis / 1000;
        ByteBuffer out = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        out.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        out.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            out.putShort((short) (2000 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE)));
        }
        return out.array();
    }
}
