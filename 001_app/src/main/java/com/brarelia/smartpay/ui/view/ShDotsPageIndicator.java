package com.brarelia.smartpay.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.wearable.view.GridViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a GridViewPager, one per column of the current row, the current column's dot in the
 * selected colour. It listens to the pager and passes each page change on to its own listener.
 */
public class ShDotsPageIndicator extends View implements GridViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GridViewPager mPager;
    private GridViewPager.OnPageChangeListener mListener;
    private int mDotColor;
    private int mDotColorSelected;
    private int mDotShadowColor;
    private float mDotRadius;
    private float mDotRadiusSelected;
    private int mDotSpacing;
    private int mRow;
    private int mColumn;

    public ShDotsPageIndicator(Context context) {
        this(context, null);
    }

    public ShDotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotColor(int color) {
        mDotColor = color;
        invalidate();
    }

    public void setDotColorSelected(int color) {
        mDotColorSelected = color;
        invalidate();
    }

    public void setDotShadowColor(int color) {
        mDotShadowColor = color;
        invalidate();
    }

    public void setDotRadius(int radius) {
        mDotRadius = radius;
        invalidate();
    }

    public void setDotRadiusSelected(int radius) {
        mDotRadiusSelected = radius;
        invalidate();
    }

    public void setDotSpacing(int spacing) {
        mDotSpacing = spacing;
        invalidate();
    }

    public void setPager(GridViewPager pager) {
        mPager = pager;
        mPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setOnPageChangeListener(GridViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /** the column whose dot is selected */
    public int getSelectedColumn() {
        return mColumn;
    }

    @Override
    public void onPageScrolled(int row, int column, float rowOffset, float columnOffset, int rowOffsetPixels, int columnOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(row, column, rowOffset, columnOffset, rowOffsetPixels, columnOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int row, int column) {
        mRow = row;
        mColumn = column;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(row, column);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPager == null || mPager.getAdapter() == null || mPager.getAdapter().getRowCount() == 0) {
            return;
        }
        int count = mPager.getAdapter().getColumnCount(mRow);
        float cy = getHeight() / 2f;
        float x = (getWidth() - (count - 1) * mDotSpacing) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == mColumn;
            if (mDotShadowColor != 0) {
                mPaint.setColor(mDotShadowColor);
                canvas.drawCircle(x, cy + 1, selected ? mDotRadiusSelected : mDotRadius, mPaint);
            }
            mPaint.setColor(selected ? mDotColorSelected : mDotColor);
            canvas.drawCircle(x, cy, selected ? mDotRadiusSelected : mDotRadius, mPaint);
            x += mDotSpacing;
        }
    }
}
