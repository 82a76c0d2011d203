package com.brarelia.smartpay.renewal.fragment.friends;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.fragment.RecyclerAdapter;
import com.brarelia.smartpay.renewal.view.GridItemDecoration2;

import app.text.StringDecoder;

public class ListItemViewType3Holder  extends RecyclerView.ViewHolder {
    private RecyclerView mRecyclerView = null;
    private TextView mTitle = null;

    public ListItemViewType3Holder(Context _context, View itemView, int spanCnt) {
        super(itemView);

        mTitle = (TextView)itemView.findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView)itemView.findViewById(R.id.fragment_recyclerview);

        mRecyclerView.setLayoutManager(new GridLayoutManager(_context, spanCnt));

        mRecyclerView.addItemDecoration(new GridItemDecoration2(Color.parseColor(StringDecoder.transformInterned("k012345",
                '\u00c7', '\u0003')), spanCnt));
    }

    public RecyclerView getRecyclerView() { return mRecyclerView; }
    public TextView getTVTitle() { return mTitle; }
    public void update(RecyclerAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
