/*
 * Reserves a gap below every RecyclerView item and draws a coloured line under visible children,
 * leaving out the last row. onDrawOver divides the visible child count by the column count and
 * draws only for whole rows before the final one, so lines separate rows instead of closing the
 * grid. Line thickness comes from the constructor, and the gap from setSizeGridSpacingPx.
 */
package com.brarelia.smartpay.renewal.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration2 extends RecyclerView.ItemDecoration{

    private boolean needLeftSpacing = false;
    private int gridColumnSize = 0, sizeGridSpacingPx;
    private Paint mDividerColor = null;

    /**
     * gridColumnCount must not be zero, because onDrawOver divides by it.
     */
    public GridItemDecoration2 (int dividerColor, int gridColumnCount){
        this.gridColumnSize = gridColumnCount;
        sizeGridSpacingPx = 3;
        mDividerColor = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerColor.setColor(dividerColor);
        mDividerColor.setStyle(Paint.Style.STROKE);
        mDividerColor.setStrokeWidth(3.f);
    }

    /**
     * divideSize sets only the stroke width; the reserved gap stays 3 px unless
     * setSizeGridSpacingPx changes it.
     */
    public GridItemDecoration2 (int dividerColor, int gridColumnCount, int divideSize){
        this.gridColumnSize = gridColumnCount;
        sizeGridSpacingPx = 3;
        mDividerColor = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerColor.setColor(dividerColor);
        mDividerColor.setStyle(Paint.Style.STROKE);
        mDividerColor.setStrokeWidth(divideSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, sizeGridSpacingPx);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int childCount = parent.getChildCount();
        // With 3 columns: 7 children give 2 full rows plus 1, so 6 lines; 6 children give 2 rows
        // with none over, so only the first row's 3; 2 children give no full row and no lines.
        int line = childCount / gridColumnSize;
        int lineOver = childCount % gridColumnSize;

        if (line > 0 && lineOver > 0) {
            childCount = line * gridColumnSize;
        } else if (line > 0 && lineOver == 0) {
            childCount = (line-1) * gridColumnSize;
        } else {
            childCount = 0;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The stroke is centred on the child's bottom edge, so half of it overlaps the item.
            c.drawLine(child.getLeft(), child.getTop() + child.getHeight(), child.getRight(), child.getBottom(), mDividerColor);
        }

        super.onDrawOver(c, parent, state);
    }

    /**
     * The new size is used the next time RecyclerView asks for item offsets; this method does not
     * request a layout itself.
     */
    public void setSizeGridSpacingPx(int size) {
        sizeGridSpacingPx = size;
    }

}
