/*
 * Binds the chat voice-input dialog, which shows recognized text in an editable field beside a
 * hold-to-talk button. bind finds five views, three click methods route cancel, confirm and the
 * help link, and setRecording switches the talk button between its two states. Nothing here
 * records audio or fills contentInput; the caller does both and calls setRecording as recording
 * starts and stops.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_chat_speak_content: the recognized text, the hold-to-talk button; the first click is cancel, the second confirm, the third the help link. */
public final class DialogChatSpeakContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView speakButton;

  private DialogChatSpeakContentBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton, @NonNull TextView linkText, @NonNull TextView confirmButton, @NonNull EditText contentInput, @NonNull TextView speakButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.linkText = linkText;
    this.confirmButton = confirmButton;
    this.contentInput = contentInput;
    this.speakButton = speakButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSpeakContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSpeakContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_speak_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSpeakContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order and id is updated before each, so a missing view breaks out with
    // its own id ready for the message.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.speak_button;
      TextView speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      // Only reached once all five views are found; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new DialogChatSpeakContentBinding((FrameLayout) rootView, cancelButton, linkText, confirmButton, contentInput, speakButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The cancel button. */
  public void bindFirstClick(@Nullable View.OnClickListener listener) {
    cancelButton.setOnClickListener(listener);
  }

  /** The confirm button. */
  public void bindSecondClick(@Nullable View.OnClickListener listener) {
    confirmButton.setOnClickListener(listener);
  }

  /** The help link. */
  public void bindThirdClick(@Nullable View.OnClickListener listener) {
    // Setting a listener also makes linkText clickable; each call replaces the previous listener.
    linkText.setOnClickListener(listener);
  }

  /** Shows whether the hold-to-talk button is recording. */
  public void setRecording(@Nullable Boolean recording) {
    // Boolean.TRUE.equals treats null as not recording, so setRecording(null) shows the idle state
    // rather than failing on unboxing.
    boolean on = Boolean.TRUE.equals(recording);
    // The selected state is set to match, so any state-dependent styling of the button follows
    // recording.
    speakButton.setSelected(on);
    // The label swaps between the two strings, e.g. true shows chat_speak_release while false or
    // null shows chat_speak_hold.
    speakButton.setText(on ? R.string.chat_speak_release : R.string.chat_speak_hold);
  }
}
