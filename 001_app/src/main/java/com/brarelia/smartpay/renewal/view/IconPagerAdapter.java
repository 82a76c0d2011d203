package com.brarelia.smartpay.renewal.view;

/**
 * A pager adapter whose pages show as icons in the {@link TabPageIndicator}, each tab taking its
 * share of the strip's width.
 */
public interface IconPagerAdapter {

    /** the icon (a drawable with a selected state) of the page's tab */
    int getIconResId(int index);

    /** the tab's share of the strip's width */
    float getWight(int position);

    int getCount();
}
