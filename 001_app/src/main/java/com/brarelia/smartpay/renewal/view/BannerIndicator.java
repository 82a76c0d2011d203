/*
 * Draws a row of dot bitmaps for a banner pager, one per page, with the current page in the
 * selected image. setMax sets the dot count and spacing and requests a new layout, setCurrent
 * moves the highlight and redraws, and onMeasure sizes the view to fit the dots exactly.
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

public class BannerIndicator extends View{
	private static final String TAG = BannerIndicator.class.getSimpleName();
	private int mCount = 0;
	private int mCurrrent = 0;
	private int mMargin = 0;
	private BitmapDrawable drawNormal = null;
	private BitmapDrawable drawSelected = null;
	private Resources mRes = null;
	
	public BannerIndicator(Context context) {
		super(context);
		init();
	}
	
	public BannerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public BannerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mRes = getResources();
		drawNormal = (BitmapDrawable)mRes.getDrawable(R.drawable.banner_dot_no);
		drawSelected = (BitmapDrawable)mRes.getDrawable(R.drawable.banner_dot_ov);
		mMargin = Utils.getDpToPx(getContext(), 7.0F) ;
    }

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until setMax gives a count; an index past the end is clamped to the
		// last dot, and setCurrent invalidates so the dots appear on the next pass.
		if(mCount == 0) return ;
		if(mCurrrent >= mCount){
			setCurrent(mCount-1);
			return;
		}
		
		Bitmap bitNormal = drawNormal.getBitmap();
		Bitmap bitSelected = drawSelected.getBitmap();
		for (int i = 0; i < mCount; i++) {
			// Dots run left to right, one bitmap width plus margin apart; with a 20 px dot and a
			// 14 px margin, dot 2 starts at 2 * 34 = 68 px.
			int left = i * (bitNormal.getWidth() + mMargin);
			if (mCurrrent == i) {
				canvas.drawBitmap(bitSelected, left, 0, null);
			} else {
				canvas.drawBitmap(bitNormal, left, 0, null);
			}
		}

		super.onDraw(canvas);
	}
	
	public void setCurrent(int index){
		mCurrrent = index;
		invalidate();
	}
	
	public void setMax(int max){
		mCount = max;
		// Above 20 dots the margin is 3 dp, 16 to 20 dots get 4 dp, 11 to 15 get 5 dp; otherwise
		// the margin already set, 7 dp from init, is kept.
		if (mCount> 20) {
			mMargin = Utils.getDpToPx(getContext(), 3.0F) ;
		} else if (mCount > 15) { 
			mMargin = Utils.getDpToPx(getContext(), 4.0F) ;
		} else if (mCount > 10) { 
			mMargin = Utils.getDpToPx(getContext(), 5.0F) ;
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// No margin follows the last dot: three 20 px dots with a 14 px margin measure 3 * 34 - 14
		// = 88 px.
		int measuredWidth = (drawNormal.getIntrinsicWidth() + mMargin) * mCount - mMargin;
		int measuredHeight = drawNormal.getIntrinsicHeight();
		
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
