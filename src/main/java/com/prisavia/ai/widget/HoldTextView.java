package com.prisavia.ai.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import speech.AudioRecognizer;
import speech.RecognizeCallback;

/**
 * Hold-to-talk: while the view is held the speech recognition listens; when it is let go the recognised text
 * goes to {@link HoldClickCallback#onHoldClick}. {@link HoldClickCallback#onHoldStart} runs first and returns
 * true when holding must not start (e.g. the microphone permission is being asked for).
 */
public class HoldTextView extends AppCompatTextView {

    public interface HoldClickCallback {
        /** True: do not listen this time. */
        boolean onHoldStart();

        void onHoldClick(String text);
    }

    public HoldClickCallback holdClickCallback;
    public boolean holding;
    public String recognised;

    public final RecognizeCallback recognizeCallback = new RecognizeCallback() {
        @Override
        public void onSuccess(int requestId, String result) {
            recognised = result;
            if (!holding) {
                deliver();
            }
        }
    };

    public HoldTextView(Context context) {
        super(context);
    }

    public HoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHoldClickCallback(HoldClickCallback callback) {
        this.holdClickCallback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (holdClickCallback == null || holdClickCallback.onHoldStart()) {
                    return false;
                }
                holding = true;
                recognised = null;
                setPressed(true);
                AudioRecognizer.startRecognize(recognizeCallback);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!holding) {
                    return false;
                }
                holding = false;
                setPressed(false);
                AudioRecognizer.stopRecognize();
                deliver();
                return true;
            default:
                return holding;
        }
    }

    /** Hands over what was recognised, once. */
    private void deliver() {
        String text = recognised;
        recognised = null;
        if (!TextUtils.isEmpty(text) && holdClickCallback != null) {
            holdClickCallback.onHoldClick(text);
        }
    }
}
