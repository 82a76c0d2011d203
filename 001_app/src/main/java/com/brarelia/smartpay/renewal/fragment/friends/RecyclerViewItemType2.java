/*
 * Row model wrapping a Sort value with top and bottom line visibility flags; its title image is
 * not set by the constructor.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

import com.brarelia.smartpay.renewal.def.Sort;

public class RecyclerViewItemType2 extends RecyclerViewItemType {
    Sort sort;
    boolean topLineVisible = false;
    boolean bottomLineVisivle = false;
    /**
     * Stays 0 until setImageTitle is called.
     */
    int imageTitle;

    public RecyclerViewItemType2(Sort _sort, boolean topVisible, boolean bottomVisible) {
        sort = _sort;
        topLineVisible = topVisible;
        bottomLineVisivle = bottomVisible;
    }

    public int getImageTitle() { return imageTitle; }
    public Sort getSort() { return sort; }
    public boolean getTopLineVisible() { return topLineVisible; }
    public boolean getBottomLineVisivle() { return bottomLineVisivle; }

    public void setImageTitle(int imageTitle) {
        this.imageTitle = imageTitle;
    }
    /**
     * Allows swapping the Sort after construction, unlike the line flags, which have no setters.
     */
    public void setSort(Sort sort)
    {
        this.sort = sort;
    }
}
