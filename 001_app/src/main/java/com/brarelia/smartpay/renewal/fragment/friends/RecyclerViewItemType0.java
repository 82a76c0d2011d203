/*
 * Row model for the top banner, keeping the event list it was built with.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

import com.brarelia.smartpay.renewal.def.BenefitPlusEventVO;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class RecyclerViewItemType0 extends RecyclerViewItemType {
    ArrayList<BenefitPlusEventVO> arrayBaner;

    public RecyclerViewItemType0(ArrayList<BenefitPlusEventVO> _banner) {
        arrayBaner = _banner;
    }

    /**
     * Builds a new list on each call, dropping repeated events by their equals while keeping
     * first-seen order; a null stored list throws.
     */
    public ArrayList<BenefitPlusEventVO> getArrayBanner() {
        Set<BenefitPlusEventVO> set = new LinkedHashSet<BenefitPlusEventVO>(arrayBaner);
        return new ArrayList<BenefitPlusEventVO>(set);
    }
}
