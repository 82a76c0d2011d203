/*
 * Row model for a list of events shown under a title image, with flags for whether the top and
 * bottom lines are visible.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

import com.brarelia.smartpay.renewal.def.BenefitPlusEventVO;

import java.util.ArrayList;

public class RecyclerViewItemType1 extends  RecyclerViewItemType {
    ArrayList<BenefitPlusEventVO> arrayData;
    boolean topLineVisible = false;
    boolean bottomLineVisivle = false;
    int imageTitle;

    public RecyclerViewItemType1(int titleRes, boolean topVisible, boolean bottomVisible, ArrayList<BenefitPlusEventVO> _data) {

        imageTitle = titleRes;

        topLineVisible = topVisible;
        bottomLineVisivle = bottomVisible;
        // The list is kept by reference, so later changes by the caller show through getArrayData.
        arrayData = _data;
    }

    public int getImageTitleRes() { return imageTitle; }

    public ArrayList<BenefitPlusEventVO> getArrayData() { return arrayData; }
    public boolean getTopLineVisible() { return topLineVisible; }
    public boolean getBottomLineVisivle() { return bottomLineVisivle; }
}
