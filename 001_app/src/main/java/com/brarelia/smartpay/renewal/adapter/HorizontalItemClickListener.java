/*
 * Forwards a click on a horizontal list row to the adapter's listener, together with that row's
 * BenefitPlusEventVO item.
 */
package com.brarelia.smartpay.renewal.adapter;

import android.view.View;

import com.brarelia.smartpay.renewal.def.BenefitPlusEventVO;

class HorizontalItemClickListener implements View.OnClickListener {
    final HorizontalRecyclerAdapter adapter;
    final HorizontalRecyclerAdapter.RecyclerHolder holder;

    HorizontalItemClickListener(HorizontalRecyclerAdapter adapter, HorizontalRecyclerAdapter.RecyclerHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (HorizontalRecyclerAdapter.getListener(this.adapter) == null) {
            return;
        }
        // The position is read from the holder at click time, so it follows rows that moved after
        // binding, and the item is taken from the adapter's list at that same position.
        HorizontalRecyclerAdapter.getListener(this.adapter).onItemClick(v, this.holder.getAdapterPosition(), (BenefitPlusEventVO) HorizontalRecyclerAdapter.getItems(this.adapter).get(this.holder.getAdapterPosition()));
    }
}
