package com.prisavia.ai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garnerix.pro.R;

/**
 * A strip holding a small upward arrow; {@link #pointTo(View)} moves the arrow under the horizontal centre of an
 * anchor view (which may live in another window, e.g. the screen under a dialog).
 */
public class ArrowIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] location = new int[2];
    /** The anchor's centre on the screen, or -1 for the middle of this view. */
    private int anchorCenterX = -1;

    public ArrowIndicatorView(Context context) {
        this(context, null);
    }

    public ArrowIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.choose_role_panel));
    }

    /** Places the arrow under the anchor's horizontal centre. */
    public void pointTo(View anchor) {
        anchor.getLocationOnScreen(location);
        anchorCenterX = location[0] + anchor.getWidth() / 2;
        invalidate();
    }

    /** The arrow tip's x in this view's coordinates, kept inside the view. */
    float arrowX() {
        float half = getHeight();
        float x = getWidth() / 2f;
        if (anchorCenterX >= 0) {
            getLocationOnScreen(location);
            x = anchorCenterX - location[0];
        }
        return Math.max(half, Math.min(getWidth() - half, x));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = arrowX();
        float h = getHeight();
        path.reset();
        path.moveTo(x - h, h);
        path.lineTo(x, 0);
        path.lineTo(x + h, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
