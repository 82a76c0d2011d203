/*
 * Draws a horizontal row of indicator bitmaps, one per slot, and highlights the slot whose index
 * was last given to setCurrent. setMax stores the slot count, narrows the gap for larger counts
 * and requests a new layout. onMeasure then sizes the view to fit the row exactly, and onDraw
 * places each bitmap at a fixed stride of one normal-dot width plus the gap. When
 * Utils.checkJoin() returns 1, the last slot uses the plus bitmaps instead of the dots.
 */
package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.def.Utils;

/**
 * Custom View of card indicator
 */
public class CardIndicator extends View {
    private final static String TAG = CardIndicator.class.getSimpleName();

    private int mCount = 0;
    /**
     * Index of the highlighted slot; a value at or past mCount is pulled back to the last slot on
     * the next draw.
     */
    private int mCurrrent = 0;
    /**
     * Pixel gap between slots; for counts of 10 or fewer setMax keeps whatever gap was set last.
     */
    private int mMargin = 0;

    private BitmapDrawable drawNormal = null;
    private BitmapDrawable drawSelected = null;

    private BitmapDrawable drawPlusNor = null;
    private BitmapDrawable drawPlusSel = null;

    private Resources mRes = null;

    public CardIndicator(Context context) {
        super(context);
        init();
    }

    public CardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRes = getResources();
        // The casts need each resource to be a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        drawNormal = (BitmapDrawable) mRes.getDrawable(R.drawable.paging_dot_no);
        drawSelected = (BitmapDrawable) mRes.getDrawable(R.drawable.paging_dot_ov);
        drawPlusNor = (BitmapDrawable) mRes.getDrawable(R.drawable.paging_plus_no);
        drawPlusSel = (BitmapDrawable) mRes.getDrawable(R.drawable.paging_plus_ov);
        mMargin = Utils.getDpToPx(getContext(), 9f); // Left & Right Horizontal Margin is 9dp
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no slots the view stays blank.
        if (mCount == 0) {
            return;
        }

        // Clamps the index and only schedules a redraw, so this pass draws nothing; for example
        // count 3 with current 5 becomes setCurrent(2) and the next pass highlights slot 2.
        if (mCurrrent >= mCount) {
            setCurrent(mCount - 1);
            return;
        }

        Bitmap bmNormal = drawNormal.getBitmap();
        Bitmap bmSelected = drawSelected.getBitmap();

        for (int i = 0; i < mCount; i++) {
            // Use Plus Image
            if(i == mCount-1 && Utils.checkJoin() == 1){
                // When checkJoin returns 1 the last dot uses the plus images, and its x offset
                // still follows the normal dots before it.
                bmNormal = drawPlusNor.getBitmap();
                bmSelected = drawPlusSel.getBitmap();
            }

            // The stride always uses the normal dot's width, even for the plus image; with a 12 px
            // dot and a 9 px gap, slot 2 starts at x = 2 * 21 = 42.
            int x = (i) * (drawNormal.getBitmap().getWidth() + mMargin);
            if (mCurrrent == i) {
                canvas.drawBitmap(bmSelected, x, 0, null);
            } else {
                canvas.drawBitmap(bmNormal, x, 0, null);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is count dot widths plus one fewer gaps, e.g. 3 dots of 12 with gap 9 give 54; for
        // count 0 the formula gives -gap, which max turns into 0. The measure specs are ignored
        // because this call overrides the size from super.
        int sizeWidth = Math.max(0, (drawNormal.getIntrinsicWidth() + mMargin) * mCount - mMargin);
        setMeasuredDimension(sizeWidth, drawNormal.getIntrinsicHeight());
    }

    public void setMax(int count) {
        mCount = count;


        // Width depends on both count and gap, so both are settled before requestLayout.
        if(mCount > 20){    // 칸 수가 20개를 넘으면
            mMargin = Utils.getDpToPx(getContext(), 4f);
        } else {
            if(mCount > 15)     // 칸 수가 16개~20개면
                mMargin = Utils.getDpToPx(getContext(), 5f);
            else if(mCount > 10)    // 칸 수가 11개~15개면
                mMargin = Utils.getDpToPx(getContext(), 6f);
        }

        requestLayout();
    }

    public void setCurrent(int current) {
        // Only a redraw is needed, since the measured size does not depend on the current index.
        mCurrrent = current;
        invalidate();
    }
}
