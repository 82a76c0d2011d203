/*
 * Forwards a click on a fan club row to the adapter's item click listener, passing the clicked
 * view and a position fixed when this listener was built.
 */
package com.brarelia.smartpay.renewal.adapter;

import android.view.View;

import com.brarelia.smartpay.renewal.fragment.RecyelerOnItemClickListener;

class FanClubItemClickListener implements View.OnClickListener {
    final FanClubSubAdapter adapter;
    final int position;

    FanClubItemClickListener(FanClubSubAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (FanClubSubAdapter.getListener(this.adapter) == null) {
            return;
        }
        RecyelerOnItemClickListener listener = FanClubSubAdapter.getListener(this.adapter);
        // The item argument is always null here, so the receiver has to find the row by position.
        listener.onItemClick(v, this.position, null);
    }
}
