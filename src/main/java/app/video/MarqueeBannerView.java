/*
 * Shows the adapter's lines as the children of a ViewFlipper, one at a time. setAdapter makes
 * populate the adapter's change listener, so each setData rebuilds every child, and flipping runs
 * only while there are two or more lines.
 */
package app.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * A vertical marquee: shows the adapter's lines one at a time, sliding the next one up every switch delay.
 */
public class MarqueeBannerView extends ViewFlipper {

    private BannerAdapter adapter;

    public MarqueeBannerView(Context context) {
        this(context, null);
    }

    public MarqueeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Offsets are fractions of the view's own height: the new line comes up from one height
        // below (1 to 0) while the old one leaves to one height above (0 to -1).
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(400L);
        return animation;
    }

    /** How long each line stays, in milliseconds. */
    public void setSwitchDelay(long delayMillis) {
        setFlipInterval((int) delayMillis);
    }

    public void setAdapter(BannerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this::populate);
        }
        populate();
    }

    private void populate() {
        // Stopping first keeps a list that shrank from moving: three lines give three text views
        // and flipping, one line gives one still view, none leaves the view empty.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.createView(this, i));
        }
        if (adapter.getItemCount() > 1) {
            startFlipping();
        }
    }
}
