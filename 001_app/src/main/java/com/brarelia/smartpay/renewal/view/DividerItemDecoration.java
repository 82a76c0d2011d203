/*
 * Paints the theme's list divider, tinted to a fixed light grey, as a horizontal strip under each
 * visible RecyclerView child. getItemOffsets reserves the divider's intrinsic height below every
 * item, including the last. onDraw fills that reserved gap across the parent's width, inside its
 * left and right padding.
 */
package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{

    private static final int[] ATTR = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    public DividerItemDecoration(Context context){
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTR);
        // The theme must define listDivider; a null drawable would fail at setColorFilter below.
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        // SRC mode replaces the drawable's own colours, alpha included, with this opaque grey.
        mDivider.setColorFilter(0xffECECEC, PorterDuff.Mode.SRC);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever super set; the gap is the same divider height that onDraw paints.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth()-parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i=0; i<childCount; i++){
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starting below the bottom margin puts the divider in the gap reserved by
            // getItemOffsets, not over the child.
            final int top = child.getBottom()+params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
