/*
 * Draws a divider of configurable colour, height and side margin under each RecyclerView item.
 * getItemOffsets reserves lineHeight pixels below every child, and onDraw paints a rectangle into
 * that gap; the setters take effect on the next layout or draw.
 */
package com.app.jnga.views.divide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line under every item: colour, height (px) and left/right margin (px).
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint      = new Paint();
    private       int   lineHeight = 1;
    private       int   lineMargin;

    public SimpleItemDecoration() {
        paint.setColor(0xFFE5E5E5);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void setLineHeight(int height) {
        lineHeight = height;
    }

    public void setLineMargin(int margin) {
        lineMargin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved below every item, the last one included, so the list also ends with a
        // divider.
        outRect.set(0, 0, 0, lineHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + lineMargin;
        // Margins are inset from the padded edges: with width 720, no padding and a margin of 30,
        // the line runs from 30 to 690.
        int right = parent.getWidth() - parent.getPaddingRight() - lineMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom edge, inside the gap reserved by
            // getItemOffsets.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + lineHeight, paint);
        }
    }
}
