/*
 * Auto-scroll tick for BannerView: it moves the pager forward one page with animation, then posts
 * the view's runStart task again after 4000 ms, so the loop keeps going until it is removed.
 */
package com.brarelia.smartpay.renewal.view;

import app.payment.RunnableScheduler;

class BannerAutoScroll implements Runnable
{
	final BannerView bannerView;

	BannerAutoScroll(BannerView view) {
		bannerView = view;
	}
	
	@Override
	public void run()
	{
		bannerView.curIndex++;
		bannerView.viewPager.setCurrentItem(bannerView.curIndex,true);
		
		RunnableScheduler scheduler = bannerView.timerTask;
		scheduler.postWithDelay(bannerView.runStart, 4000);
	}

}
