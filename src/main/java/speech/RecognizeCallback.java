/*
 * Default receiver for AudioRecognizer events, which calls these methods on the main thread;
 * instances or overriding subclasses are handed to startRecognize. @Keep stops code shrinking from
 * removing or renaming the methods, and onSilentTimeout logs through ErrorLogger under TAG.
 */
package speech;

import logging.ErrorLogger;

import androidx.annotation.Keep;

import app.text.StringResolver;

public class RecognizeCallback {
  public static final String TAG = StringResolver.resolve("", "");

  @Keep
  public void onStart() {
    StringResolver.resolve("", "");
  }

  @Keep
  public void onStop() {
    StringResolver.resolve("", "");
  }

  @Keep
  public void onVolume(int volume) {
    new StringBuilder()
        .append(StringResolver.resolve("", ""))
        .append(volume)
        .append(StringResolver.resolve("", ""));
  }

  @Keep
  public void onSuccess(final int requestId, final String result) {
    new StringBuilder()
        .append(StringResolver.resolve("", ""))
        .append(result)
        .append(StringResolver.resolve("", ""));
  }

  @Keep
  public void onFailure(
      final int requestId,
      final int index,
      final String message
  ) {
    new StringBuilder()
        .append(StringResolver.resolve("", ""))
        .append(message)
        .append(StringResolver.resolve("", ""));
  }

  /**
   * AudioRecognizer calls this only when the SDK reports a recognition failure.
   */
  @Keep
  public void onSilentTimeout() {
    ErrorLogger.log(TAG, StringResolver.resolve("", ""));
  }
}
