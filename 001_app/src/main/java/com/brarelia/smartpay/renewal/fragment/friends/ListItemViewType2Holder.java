package com.brarelia.smartpay.renewal.fragment.friends;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.fragment.RecyclerAdapter;
import com.brarelia.smartpay.renewal.fragment.RecyclerItemTouchHelperCallback;
import com.brarelia.smartpay.renewal.view.GridItemDecoration2;

import app.text.StringDecoder;

public class ListItemViewType2Holder  extends RecyclerView.ViewHolder {
    ImageView mTopline = null;
    ImageView mIvTitle = null;
    RecyclerView mRecyclerView = null;
    ImageView mBottomLine = null;

    public ListItemViewType2Holder(Context _context, View itemView, int spanCnt) {
        super(itemView);

        mTopline = (ImageView)itemView.findViewById(R.id.iv_topline);
        mIvTitle = (ImageView)itemView.findViewById(R.id.iv_title);
        mBottomLine = (ImageView)itemView.findViewById(R.id.iv_bottomline);
        mRecyclerView = (RecyclerView)itemView.findViewById(R.id.fragment_recyclerview);


        mRecyclerView.setLayoutManager(new GridLayoutManager(_context, spanCnt));
        mRecyclerView.addItemDecoration(new GridItemDecoration2(Color.parseColor(StringDecoder.decode("",
                'u', '\u00f8', '\u0002')), spanCnt));
    }

    public ImageView getIVTopLine() { return mTopline; }
    public ImageView getIVTitle() { return mIvTitle; }
    public RecyclerView getRecyclerView() { return mRecyclerView; }
    public ImageView getIVBottomLine() { return mBottomLine; }

    public void update(RecyclerAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new RecyclerItemTouchHelperCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        adapter.setItemTouchHelper(touchHelper);
    }
}
