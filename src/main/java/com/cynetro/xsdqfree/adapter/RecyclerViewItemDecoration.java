/*
 * getItemOffsets reserves a strip of the given thickness under each child, and onDraw paints it.
 * Instances come only from the Builder.
 */
package com.cynetro.xsdqfree.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of one colour and thickness (px) below every item of a vertical list.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int thickness;

    private RecyclerViewItemDecoration(int color, int thickness) {
        paint.setColor(color);
        this.thickness = thickness;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the bottom gap, the last one included.
        outRect.set(0, 0, 0, thickness);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills the reserved gap. With thickness 2 and a child bottom of 100, it paints from y
            // 100 to 102 across the child's width.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + thickness, paint);
        }
    }

    public static class Builder {
        /**
         * A colour left at 0 is fully transparent, so color() must be called for a visible line.
         */
        private int color;
        /**
         * One pixel unless thickness() is called.
         */
        private int thickness = 1;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(color, thickness);
        }
    }
}
