/*
 * Shows banners in a ViewPager that advances by itself every 4 seconds and wraps endlessly, with a
 * dot indicator and a play/stop button. setData pads the list with a copy of the last banner in
 * front and a copy of the first at the end, then start posts BannerAutoScroll. When scrolling
 * settles on a copy, the page listener jumps without animation to the matching real page.
 * curIndex, viewPager and timerTask are shared with BannerAutoScroll, which advances curIndex and
 * reposts itself.
 */
package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.adapter.BannerAdapter;
import com.brarelia.smartpay.renewal.def.BannerVO;

import java.util.List;

import app.payment.RunnableScheduler;

public class BannerView extends FrameLayout implements View.OnClickListener{
	private final int DEFAULT_DELAY = 4000;
	RunnableScheduler timerTask = null;
	
	ViewPager viewPager = null;
	private ImageView btnPlay = null;
	private BannerIndicator indicator = null;
	
	private List<BannerVO> banners = null;
	private BannerAdapter adapter = null;
	int curIndex = 0;
	private boolean isLooping = false;
	private boolean isBtnClickStop = false;
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
			// With banners A, B, C padded to C, A, B, C, A, settling at 0 jumps to 3 (the real C)
			// and settling at 4 jumps to 1 (the real A), so scrolling never reaches an end.
			int lastIndex = banners.size() - 1;

			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (curIndex == 0) {
					curIndex = banners.size() - 2;
				} else if (curIndex == lastIndex) {
					curIndex = 1;
				}
				viewPager.setCurrentItem(curIndex, false);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			curIndex = position;
			indicator.setCurrent(getIndicatorIndex());
		}
	};
	
	Runnable runStart = new BannerAutoScroll(this);
	
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public BannerView(Context context) {
		this(context, null);
	}
	
	/**
	 * Maps a padded position to a real banner index: position 0 (the copy of the last banner)
	 * gives size minus 3, e.g. 2 for five entries; the trailing copy gives 0; any other position
	 * drops one for the leading copy.
	 */
	private int getIndicatorIndex(){
		int index = 0 ;
		if (curIndex == 0) {
			index =  banners.size() - 3;
		} else if (curIndex == banners.size() - 1) {
			index = 0 ;
		} else {
			index = curIndex - 1;
		}
		return index;
	}
	
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.view_banner, this, true);
		
		timerTask = new RunnableScheduler();
		viewPager = (ViewPager)findViewById(R.id.banner_viewpager);
		viewPager.addOnPageChangeListener(onPageChangeListener);
		adapter = new BannerAdapter(getContext());
		indicator = (BannerIndicator)findViewById(R.id.banner_indicator);
		btnPlay = (ImageView)findViewById(R.id.banner_btn_play);
		btnPlay.setOnClickListener(this);
	}

	public BannerAdapter getAdapter() {
		return adapter;
	}

	public boolean isBtnClickStop() {
		return isBtnClickStop;
	}

	public boolean isLooping() {
		return isLooping;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.banner_btn_play:
			if(isLooping){
				stop();
				// Only a button press sets this flag; stop on its own leaves it unchanged.
				isBtnClickStop = true;
			}else {
				reStart();
			}
			break;
		}
	}

	public void reStart() {
		isLooping = true;
		isBtnClickStop = false;
		// Resumes the loop but, unlike start, does not reset the indicator count or position.
		timerTask.postWithDelay(runStart, DEFAULT_DELAY);
		btnPlay.setImageResource(R.drawable.banner_dot_stop);
	}
	
	public void setAdapter(BannerAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void setData(List<BannerVO> banners){
		this.banners = banners;
		// The list is stored even when null or empty, but nothing else is set up in that case.
		if (this.banners == null || this.banners.size() <= 0) {
			return;
		}
		
		// A single banner is shown without padding, and auto-scroll is not started.
		if (this.banners.size() == 1) {
			indicator.setMax(this.banners.size());
			indicator.setCurrent(0);
			adapter.setBanner(this.banners);
			viewPager.setAdapter(adapter);
			return;
		}

		// Pad both ends with copies of the neighbouring banners for endless scrolling
		this.banners.add(0, banners.get(banners.size() - 1));
		// After the insert at 0, index 1 holds the original first banner, so its copy goes at the
		// end; both adds change the caller's own list.
		this.banners.add(banners.get(1));
		curIndex = 1;
		adapter.setBanner(this.banners);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(curIndex);
		start();
	}
	
	public void start(){
		if(this.banners ==null) return ;
		if(this.banners.size() <= 0) return ;
		isLooping = true;
		isBtnClickStop = false;
		// The two padding copies are left out of the dot count.
		indicator.setMax(this.banners.size() - 2);
		indicator.setCurrent(0);
		timerTask.postWithDelay(runStart, DEFAULT_DELAY);
		btnPlay.setImageResource(R.drawable.banner_dot_stop);
	}
	
	public void stop() {
		isLooping = false;
		// Removes the pending tick; since each tick posts the next one, this ends the loop.
		timerTask.removeCallbacks(runStart);
		btnPlay.setImageResource(R.drawable.banner_dot_play);
	}
}
