package com.prisavia.ai.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** A scroll view that can be sent back to its top (the tool chat after a reset). */
public class ScrollTopView extends NestedScrollView {

    public ScrollTopView(Context context) {
        super(context);
    }

    public ScrollTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToTop() {
        smoothScrollTo(0, 0);
    }
}
