/*
 * Callback for a tapped list item, given its view, its position and its BenefitPlusEventVO.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

import android.view.View;

import com.brarelia.smartpay.renewal.def.BenefitPlusEventVO;

public interface BenefitPluspageRecyelerOnItemClickListener
{
    public void onItemClick(View v, int pos, BenefitPlusEventVO data);
}
