package speech;

import logging.ErrorLogger;

import annotations.KeepMember;

import app.text.StringResolver;

public class RecognizeCallback {
  public static final String TAG = StringResolver.resolve("", "");

  @KeepMember
  public void onStart() {
    StringResolver.resolve("", "");
  }

  @KeepMember
  public void onStop() {
    StringResolver.resolve("", "");
  }

  @KeepMember
  public void onVolume(int volume) {
    new StringBuilder()
        .append(StringResolver.resolve("", ""))
        .append(volume)
        .append(StringResolver.resolve("", ""));
  }

  @KeepMember
  public void onSuccess(final int requestId, final String result) {
    new StringBuilder()
        .append(StringResolver.resolve("", ""))
        .append(result)
        .append(StringResolver.resolve("", ""));
  }

  @KeepMember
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

  @KeepMember
  public void onSilentTimeout() {
    ErrorLogger.log(TAG, StringResolver.resolve("", ""));
  }
}
