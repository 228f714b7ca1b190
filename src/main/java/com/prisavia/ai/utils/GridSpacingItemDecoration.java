package com.prisavia.ai.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: the gap between columns and the gap between rows are given as
 * fractions of the screen width (16/540 = a 16-point gap on a 540-point-wide design). No gap at the edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final float horizontalRatio;
    private final float verticalRatio;

    public GridSpacingItemDecoration(int spanCount, float horizontalRatio, float verticalRatio) {
        this.spanCount = spanCount;
        this.horizontalRatio = horizontalRatio;
        this.verticalRatio = verticalRatio;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        int horizontal = Math.round(screenWidth * horizontalRatio);
        int vertical = Math.round(screenWidth * verticalRatio);
        int column = position % spanCount;
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        outRect.top = position >= spanCount ? vertical : 0;
    }
}
