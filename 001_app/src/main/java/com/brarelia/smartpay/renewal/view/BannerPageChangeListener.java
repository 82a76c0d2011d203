/*
 * Keeps the banner's current position and page indicator in step with the pager, and once
 * scrolling goes idle on an end copy, jumps without animation to the matching real page so the
 * carousel seems endless.
 */
package com.brarelia.smartpay.renewal.view;

import android.support.v4.view.ViewPager;

import app.text.StringDecoder;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeBannerView banner;

    BannerPageChangeListener(HomeBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

        banner.curIndex = arg0;
        banner.tvIndex.setText(banner.getIndicatorIndex() + StringDecoder.decode("$", '.', '\0') + banner.maxIndex);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

        int i = banner.banners.size() - 1;

        // When scrolling settles on a wrap-around copy, jump to the matching real page
        if( arg0 == 0 ) {
            if (banner.curIndex == 0) {
                // With three real banners the list holds five, so settling at 0 jumps to 3 and
                // settling at 4 jumps to 1.
                banner.curIndex = banner.banners.size() - 2;
            } else if (banner.curIndex == i) {
                banner.curIndex = 1;
            }

            banner.viewPager.setCurrentItem(banner.curIndex, false);
        }

    }
}
