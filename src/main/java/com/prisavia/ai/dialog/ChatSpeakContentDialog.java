/*
 * Lets the user dictate text by holding a speak button, shows the recognized fragments in an
 * editable field, and passes the field's final text to a SpeakContentCallback on confirm. Pressing
 * the button sets the binding's recording flag and starts AudioRecognizer with speechCallback;
 * releasing or cancelling clears the flag and stops recognition. Text reaching onFailure is stored
 * in contentMap under an errNo and index key, and the field is rebuilt from the whole map each
 * time. Dismissing clears both the field and the map.
 */
package com.prisavia.ai.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogChatSpeakContentBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.EventReporter;

import java.util.LinkedHashMap;
import java.util.Map;

import speech.AudioRecognizer;
import speech.RecognizeCallback;

import androidx.annotation.NonNull;

import app.text.StringResolver;

@BaseDialog.DialogConfig
public class ChatSpeakContentDialog extends BaseDialog<DialogChatSpeakContentBinding> {

    public static final String SPEAK_TAG = StringResolver.resolve("", "");
    public SpeakContentCallback listener;

    @SuppressLint("ClickableViewAccessibility")
    public ChatSpeakContentDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);

        binding.bindFirstClick(this::onCancelClick);
        binding.bindSecondClick(this::onConfirmClick);
        // Returning true makes the button consume the whole gesture, so it also receives the UP or
        // CANCEL event that stops recording.
        binding.speakButton.setOnTouchListener(this::onSpeakTouch);
        // Returns false so the field still handles the touch normally; the listener only requests
        // focus when the touch goes down.
        binding.contentInput.setOnTouchListener(this::onInputTouch);
        binding.bindThirdClick(ChatSpeakContentDialog::onLinkClick);
    }

    private void onCancelClick(View v) {
        dismiss();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onSpeakResult(binding.contentInput.getText().toString());
        }
        dismiss();
    }

    private boolean onSpeakTouch(View view, MotionEvent event) {
        // ACTION_CANCEL also stops recording, so recording ends when the gesture is taken from the
        // button. Other actions, such as MOVE, are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                break;
        }
        return true;
    }

    private boolean onInputTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.contentInput.requestFocus();
        }
        return false;
    }

    /**
     * Only onFailure writes text into the dialog; onSuccess and onVolume just call the base class.
     */
    public final RecognizeCallback speechCallback = new RecognizeCallback() {
        @Override
        public void onSuccess(int index, String text) {
            super.onSuccess(index, text);
        }

        @Override
        public void onFailure(int errNo, int index, String errorMsg) {
            super.onFailure(errNo, index, errorMsg);
            appendContent(errNo, index, errorMsg);
        }

        @Override
        public void onVolume(int volume) {
            super.onVolume(volume);
        }
    };

    public void startRecording() {
        binding.setRecording(Boolean.TRUE);
        // Recognition starts with no clearing of earlier content, so a second press appends to the
        // text already collected.
        AudioRecognizer.startRecognize(speechCallback);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    /**
     * LinkedHashMap keeps the order in which each key first appeared, and a repeated key replaces
     * its value in place. Example: fragments for (1,0), then (1,1), then (1,0) again give the new
     * (1,0) text followed by the (1,1) text.
     */
    public final Map<String, String> contentMap = new LinkedHashMap<>();

    @SuppressLint("")
    public final void appendContent(int errNo, int index, String content) {
        // The key joins errNo and index with a resolved separator, so a later fragment with the
        // same pair overwrites the earlier one instead of adding to it.
        contentMap.put(errNo + StringResolver.resolve("", "") + index, content);
        String tag = StringResolver.resolve("", "") + errNo + StringResolver.resolve("", "") + index +
                StringResolver.resolve("", "") + content + StringResolver.resolve("", "");
        StringBuilder contentStr = new StringBuilder();
        for (Map.Entry<String, String> entry : contentMap.entrySet()) {
            contentStr.append(entry.getValue());
        }
        // Rebuilds the field from all stored values, which replaces any manual edits, then puts
        // the cursor at the end of the text.
        binding.contentInput.setText(contentStr.toString());
        binding.contentInput.setSelection(contentStr.toString().length());
    }

    public final void clearContent() {
        binding.contentInput.setText("");
        contentMap.clear();
    }

    /**
     * Static because it only reports an event and touches no dialog state.
     */
    public static void onLinkClick(View view) {
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void stopRecording() {
        binding.setRecording(Boolean.FALSE);
        AudioRecognizer.stopRecognize();
    }

    public ChatSpeakContentDialog setListener(SpeakContentCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clearing after the base dismiss handling means the next showing starts with an empty
        // field and an empty map.
        clearContent();
    }


    public interface SpeakContentCallback {
        void onSpeakResult(String speakContent);
    }
}
