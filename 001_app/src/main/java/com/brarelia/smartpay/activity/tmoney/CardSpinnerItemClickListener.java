/*
 * Item-click listener bound to the gift activity; its onItemClick does nothing, so a click changes
 * no state and shows nothing.
 */
package com.brarelia.smartpay.activity.tmoney;

import android.view.View;
import android.widget.AdapterView;

public class CardSpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final TmoneyPrepaidGiftActivity activity;

    public CardSpinnerItemClickListener(TmoneyPrepaidGiftActivity activity)
	{
    	this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    }
}
