/*
 * Holds one list row with a title image, a top line image and a horizontally scrolling inner
 * RecyclerView. The constructor looks up the three views and gives the inner list a horizontal
 * LinearLayoutManager; the caller fills it later by passing an adapter to update.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.adapter.HorizontalRecyclerAdapter;

public class ListItemViewType1Holder  extends RecyclerView.ViewHolder {
    Context mContext = null;
    RecyclerView mRecyclerView = null;
    ImageView mTopline = null;
    ImageView mTitle = null;

    public ListItemViewType1Holder(Context _context, View itemView) {
        super(itemView);

        mContext = _context;

        mTopline = (ImageView)itemView.findViewById(R.id.iv_topline);
        mTitle = (ImageView)itemView.findViewById(R.id.iv_title);
        mRecyclerView = (RecyclerView)itemView.findViewById(R.id.rv_body);

        // Horizontal and not reversed, so items run in adapter order from the start edge.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(llm);
    }

    public ImageView getIVTopLine() { return mTopline; }
    public ImageView getIVTitle() { return mTitle; }
    public RecyclerView getRecyclerView() { return mRecyclerView; }

    /**
     * Replaces whatever adapter the inner list had; the layout manager set at construction stays.
     */
    public void update(HorizontalRecyclerAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
