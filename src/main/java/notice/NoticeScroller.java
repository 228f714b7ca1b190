/*
 * Cycles a list of messages through one TextView on the main looper. setMessages replaces the list
 * and shows the first message at once. showNext fades each message in, advances the index and
 * posts itself again after INTERVAL_MS while there are two or more messages. The same Runnable
 * instance is always posted, so one removeCallbacks call cancels the pending step, both in
 * setMessages and on destroy.
 */
package notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line ticker: shows its messages in the notice view one after another, a new one every few seconds,
 * round and round, until the screen is destroyed.
 */
public class NoticeScroller implements DefaultLifecycleObserver {

    public static final long INTERVAL_MS = 3000L;

    private final TextView noticeView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CharSequence> messages = new ArrayList<>();
    private int index;
    private final Runnable next = this::showNext;

    public NoticeScroller(Activity activity, TextView noticeView) {
        this.noticeView = noticeView;
        // Only an activity that is a LifecycleOwner gets the onDestroy stop. For any other
        // activity, posting goes on until a list of one message or none is set.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    /** Starts showing these messages from the first one. */
    public void setMessages(List<? extends CharSequence> list) {
        handler.removeCallbacks(next);
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        index = 0;
        if (messages.isEmpty()) {
            noticeView.setVisibility(View.GONE);
            return;
        }
        noticeView.setVisibility(View.VISIBLE);
        showNext();
    }

    private void showNext() {
        if (messages.isEmpty()) {
            return;
        }
        noticeView.setText(messages.get(index));
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300L);
        noticeView.startAnimation(fadeIn);
        // Wraps to 0 after the last message: with three messages the order is 0, 1, 2, 0, and so
        // on.
        index = (index + 1) % messages.size();
        // A single message is shown once and stays, with nothing posted after it.
        if (messages.size() > 1) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        handler.removeCallbacks(next);
    }
}
