/*
 * Reserves and paints a divider below every row of a RecyclerView. getItemOffsets adds the
 * drawable's intrinsic height as bottom space under each row. onDraw then paints the drawable into
 * that space, spanning the list's width inside its left and right padding.
 */
package com.prirotia.ethiovideos;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable, at its own height, under each row of a RecyclerView.
 */
public class CustomDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public CustomDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without this bottom gap the divider would be drawn over the top of the next row.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, with a row bottom of 100, a bottom margin of 4 and a divider 2 high,
            // the bounds run from 104 to 106.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
