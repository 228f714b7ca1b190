/*
 * RecyclerView decoration that gives each section of items a text header. getItemOffsets reserves
 * headerHeight of space above the first item of each section. onDraw paints a header for each
 * visible item that starts a new section id, using the callback for ids and titles. The header
 * stays pinned at the top of the list and is pushed up by the last item of its section as that
 * item scrolls out. Items whose section id is negative get no header and no space.
 */
package com.prisavia.ai.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;

import app.text.StringResolver;

public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    public static final String DEFAULT_TEXT = StringResolver.resolve("", "");

    public final Paint backgroundPaint;
    public final TextPaint textPaint;
    public final SectionCallback callback;
    public final int headerHeight;

    public SectionHeaderDecoration(Context context,SectionCallback callback) {
        Resources resources = context.getResources();
        this.callback = callback;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(resources.getColor(R.color.white));
        textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        // Text size is in raw pixels, not scaled from a dimension resource.
        textPaint.setTextSize(60f);
        textPaint.setColor(Color.parseColor(StringResolver.resolve("", "")));
        textPaint.setTextAlign(Paint.Align.LEFT);

        headerHeight = resources.getDimensionPixelSize(R.dimen.section_decoration_height);
    }

    @Override
    public void onDraw(@NonNull  Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();

        // Children are visited in layout order, so a header is drawn only for the first visible
        // child of each run of equal section ids.
        long previousId = RecyclerView.NO_ID;
        for(int i = 0; i < childCount; i++){
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            long id = callback.getSectionId(position);
            if(id < 0 || id==previousId) {
                previousId = id;
                continue;
            }
            String sectionTitle = callback.getSectionTitle(position);
            if(TextUtils.isEmpty(sectionTitle)) {
                previousId = id;
                continue;
            }
            int bottom = view.getBottom();
            // Taking the max pins the baseline at headerHeight while the section's first visible
            // child has scrolled above that line. For example, with headerHeight 100 and top -40,
            // the baseline stays at 100.
            float textY = Math.max(headerHeight, view.getTop());
            // Push the header up when the next item starts another section
            if (position + 1 < itemCount) {
                // Continuing the example, if this child's bottom is 60 and the next item is in
                // another section, the baseline moves to 60, so the header slides up with the
                // child.
                if (callback.getSectionId(position+1) != id && bottom < textY) {
                    textY = bottom;
                }
            }
            // The background reaches headerHeight above the baseline and half a header below it,
            // to cover the items scrolling underneath.
            canvas.drawRect(left, textY - headerHeight, right,textY + (headerHeight / 2f), backgroundPaint);
            canvas.drawText(sectionTitle, left, textY, textPaint);
            previousId = id;
        }
    }

    /**
     * Position 0 always starts a section; any other position starts one when its id differs from
     * the previous position's id.
     */
    public final boolean isSectionStart(int position) {
        if(position == 0) return true;
        return callback.getSectionId(position - 1) != callback.getSectionId(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        new StringBuilder().append(StringResolver.resolve("", "")).append(adapterPosition);
        long sectionId = callback.getSectionId(adapterPosition);
        // A negative id leaves the offsets as the base class set them, so no header space is
        // added.
        if(sectionId < 0) return;
        if(adapterPosition != 0 && !isSectionStart(adapterPosition)) {
            outRect.top = 0;
            return;
        }
        // Space is reserved here, but onDraw skips an empty title, so such a section shows a blank
        // gap.
        outRect.top = headerHeight;

    }

    /**
     * Ids group adjacent items into sections, and a negative id marks an item that has no section.
     */
    public interface SectionCallback{
        long getSectionId(int adapterPosition);
        String getSectionTitle(int adapterPosition);
    }
}
