/*
 * Wraps the AAIClient speech recognizer in process-wide static state. startRecognize lazily runs
 * init, then queues start on a one-thread executor, so start and stop calls run one at a time in
 * the order submitted. start ends any running recognition, installs the new RecognizeCallback and
 * records the request id. The SDK listeners post result, failure, start, stop and volume events to
 * a main-thread Handler, which forwards them to whichever callback is current. A stop event for
 * the latest request calls onStop and clears the callback, so later events are dropped until the
 * next start.
 */
package speech;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppContext;

import app.text.StringResolver;

public class AudioRecognizer {
  /**
   * Created in init on the main looper, so every RecognizeCallback method runs on the UI thread.
   */
  public static Handler mainHandler;

  public final static String appId = StringResolver.resolve("", "");
  public final static String secretId = StringResolver.resolve("", "");
  public final static String secretKey = StringResolver.resolve("", "");

  @SuppressLint("StaticFieldLeak")
  public static AAIClient client;

  public static ThreadPoolExecutor executor;
  public static AudioRecognizeStateListener stateListener;
  public static AudioRecognizeResultListener resultListener;
  public static AudioRecognizeConfiguration configuration;

  /**
   * A null value means events are dropped. start replaces it, and notifyStop clears it.
   */
  public static RecognizeCallback callback;
  /** The request that the callback belongs to: a stop notice of an earlier one leaves it alone. */
  public static volatile int requestId;

  public static final String TAG = AudioRecognizer.class.getSimpleName();

  /**
   * A second call returns at once while client is set. start and stop use client, executor and
   * listeners without null checks, so init must run first; startRecognize makes sure of this.
   */
  public static void init(Application application) {
    if (client != null) {
      return;
    }

    mainHandler = new Handler(Looper.getMainLooper());

    // Core and maximum size are both 1 with an unbounded queue, so start and stop tasks never
    // overlap and run in submission order. The core thread is not timed out.
    executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    // 初始化AAIClient实例
    client = new AAIClient(application, Integer.parseInt(appId),
        secretId, new LocalCredentialProvider(secretKey));

    // Callbacks arrive on SDK threads and only post to mainHandler. getCallback is therefore read
    // when the posted task runs, not when the event arrived.
    resultListener = new AudioRecognizeResultListener() {
      @Override
      public void onSliceSuccess(
          final AudioRecognizeRequest audioRecognizeRequest,
          final AudioRecognizeResult audioRecognizeResult,
          final int i
      ) {
        mainHandler.post(() -> notifySlice(audioRecognizeRequest, i, audioRecognizeResult));

        getTag();
        new StringBuilder()
            .append(StringResolver.resolve("", ""))
            .append(audioRecognizeRequest.getRequestId())
            .append(StringResolver.resolve("", ""))
            .append(audioRecognizeResult.getText())
            .append(StringResolver.resolve("", ""))
            .append(i)
            .append(StringResolver.resolve("", ""));
      }

      @Override
      public void onSuccess(final AudioRecognizeRequest audioRecognizeRequest, final String result) {
        mainHandler.post(() -> notifySuccess(audioRecognizeRequest, result));

        getTag();
        new StringBuilder()
            .append(StringResolver.resolve("", ""))
            .append(audioRecognizeRequest.getRequestId())
            .append(StringResolver.resolve("", ""))
            .append(result)
            .append(StringResolver.resolve("", ""));
      }

      @Override
      public void onSegmentSuccess(
          final AudioRecognizeRequest audioRecognizeRequest,
          final AudioRecognizeResult audioRecognizeResult,
          final int i
      ) {
        mainHandler.post(() -> notifySegment(audioRecognizeRequest, i, audioRecognizeResult));

        getTag();
        new StringBuilder()
            .append(StringResolver.resolve("", ""))
            .append(audioRecognizeRequest.getRequestId())
            .append(StringResolver.resolve("", ""))
            .append(audioRecognizeResult.getText())
            .append(StringResolver.resolve("", ""))
            .append(i)
            .append(StringResolver.resolve("", ""));
      }

      @Override
      public void onFailure(
          final AudioRecognizeRequest audioRecognizeRequest,
          final ClientException clientException,
          final ServerException serverException,
          final String response
      ) {
        mainHandler.post(() -> notifyFailure());
      }

      // Any client or server failure reaches the callback as onSilentTimeout, with no error
      // details.
      private void notifyFailure() {
        if (getCallback() != null) {
          getCallback().onSilentTimeout();
        }
      }

      // Segment and slice results both reach the callback through onFailure, with the request id,
      // the SDK index and the recognized text; only notifySuccess calls onSuccess.
      public void notifySegment(AudioRecognizeRequest request, int index, AudioRecognizeResult result) {
        if (getCallback() != null) {
          getCallback().onFailure(request.getRequestId(), index, result.getText());
        }
      }

      public void notifySlice(AudioRecognizeRequest request, int index, AudioRecognizeResult result) {
        if (getCallback() != null) {
          getCallback().onFailure(request.getRequestId(), index, result.getText());
        }
      }

      public void notifySuccess(AudioRecognizeRequest request, String result) {
        if (getCallback() != null) {
          getCallback().onSuccess(request.getRequestId(), result);
        }
      }
    };

    // AudioRecognizeConfiguration实例
    configuration = new AudioRecognizeConfiguration.Builder()
        .minVolumeCallbackTime(80) // 音量回调的间隔时间
        .setSilentDetectTimeOutAutoStop(false) // 设置长时间静音检测超时自动停止
        .build();

    // Handles recording start, stop and volume; silent-detect timeouts and raw audio frames are
    // received but ignored.
    stateListener = new AudioRecognizeStateListener() {
      @Override
      public void onStartRecord(final AudioRecognizeRequest audioRecognizeRequest) {
        mainHandler.post(() -> notifyStart());
      }

      @Override
      public void onStopRecord(final AudioRecognizeRequest audioRecognizeRequest) {
        mainHandler.post(() -> notifyStop(audioRecognizeRequest));
      }

      @Override
      public void onVoiceVolume(final AudioRecognizeRequest audioRecognizeRequest, final int i) {
        mainHandler.post(() -> notifyVolume(i));
      }

      public void notifyStart() {
        if (getCallback() != null) {
          getCallback().onStart();
        }
      }

      // The id check means a stop from a request already replaced keeps the new callback. Example:
      // request 5 runs, start issues 6 and stops 5; if 5's stop arrives afterwards, 5 != 6 and
      // nothing happens, while 6's stop calls onStop once and clears the callback.
      public void notifyStop(AudioRecognizeRequest request) {
        if (getCallback() != null && request.getRequestId() == requestId) {
          getCallback().onStop();
          setCallback(null);
        }
      }

      public void notifyVolume(int volume) {
        if (getCallback() != null) {
          getCallback().onVolume(volume);
        }
      }

      @Override
      public void onSilentDetectTimeOut() {
      }

      @Override
      public void onNextAudioData(final short[] shorts, final int i) {
      }
    };
  }

  /**
   * Runs on the executor thread. requestId is set before startAudioRecognize, so stop events of
   * the new request already match it.
   */
  public static void start(RecognizeCallback nCallback) {
    client.stopAudioRecognize();
    callback = nCallback;
    AudioRecognizeRequest request = buildRequest();
    requestId = request.getRequestId();
    client.startAudioRecognize(
        // 识别请求AudioRecognizeRequest实例
        request,
        resultListener,
        stateListener,
        // AudioRecognizeConfiguration实例
        configuration
    );
  }

  /**
   * The callback is cleared later, when the SDK reports onStopRecord for the current request.
   */
  public static void stop() {
    client.stopAudioRecognize();
  }

  /**
   * Initialization happens on the caller's thread; the method returns before recognition begins.
   */
  public static void startRecognize(RecognizeCallback nCallback) {
    if (client == null) {
      init(AppContext.getApplication());
    }
    executor.execute(() -> start(nCallback));
  }

  /**
   * Does nothing before init, because no client or executor exists yet.
   */
  public static void stopRecognize() {
    if (client == null) {
      return;
    }
    executor.execute(AudioRecognizer::stop);
  }

  /**
   * Each start gets a fresh request with its own audio data source; its id is what notifyStop
   * compares against.
   */
  public static AudioRecognizeRequest buildRequest() {
    return new AudioRecognizeRequest.Builder().pcmAudioDataSource(
            new AudioRecordDataSource(false))
        // 指定模型引擎
        .setEngineModelType(StringResolver.resolve("", ""))
        // 过滤脏词
        .setFilterDirty(0)
        // 过滤语气词
        .setFilterModal(0)
        // 过滤标点符号
        .setFilterPunc(0)
        .setConvert_num_mode(1)
        // 是否需要VAD(Voice Activity Detection)，1为启用，根据场景选择传入0或者1
        .setNeedvad(1)
        .build();
  }

  /**
   * Passing null silences all further events until the next start.
   */
  public static RecognizeCallback setCallback(RecognizeCallback callback) {
    AudioRecognizer.callback = callback;
    return callback;
  }

  public static RecognizeCallback getCallback() {
    return callback;
  }

  public static String getTag() {
    return TAG;
  }

  public static Handler getMainHandler() {
    return mainHandler;
  }
}
