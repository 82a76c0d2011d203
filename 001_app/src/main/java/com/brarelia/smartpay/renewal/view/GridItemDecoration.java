/*
 * Reserves a fixed 3-pixel gap below every RecyclerView item and draws a 3-pixel line in the given
 * colour along each visible child's bottom edge. The lines are drawn in onDrawOver, after the
 * children, so they sit above item content.
 */
package com.brarelia.smartpay.renewal.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    private boolean needLeftSpacing = false;
    private int gridColumnSize = 3, sizeGridSpacingPx;
    private Paint mDividerColor = null;

    public GridItemDecoration(int dividerColor, int gridColumnCount){
        this.gridColumnSize = gridColumnCount;
        sizeGridSpacingPx = 3;
        mDividerColor = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerColor.setColor(dividerColor);
        mDividerColor.setStyle(Paint.Style.STROKE);
        mDividerColor.setStrokeWidth(3.f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        // The gap is in raw pixels, not scaled by screen density.
        outRect.set(0, 0, 0, sizeGridSpacingPx);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Both ends lie on the child's bottom edge; the stroke is centred there, so half its
            // width covers the item and half falls in the gap.
            c.drawLine(child.getLeft(), child.getTop() + child.getHeight(), child.getRight(), child.getBottom(), mDividerColor);
        }
        super.onDrawOver(c, parent, state);
    }
}
