/*
 * Gives a wearable grid pager a single row holding a message page, with a hand-off-to-phone page
 * to its right when isDetail is true.
 */
package com.brarelia.smartpay.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.wearable.view.FragmentGridPagerAdapter;

import com.brarelia.smartpay.ui.fragment.MoveDetailFragment;
import com.brarelia.smartpay.ui.fragment.MsgFragment;

import java.util.ArrayList;
import java.util.List;

public class PopupAdapter extends FragmentGridPagerAdapter {
	private List<GridPagerRow> mRows = null;
	
    public PopupAdapter(FragmentManager fm, String msg, boolean isDetail, String detailType) {
        super(fm);
        mRows = new ArrayList<GridPagerRow>();
         
        // The same detailType goes to both pages: MsgFragment uses it to choose what its confirm
        // button does, and MoveDetailFragment sends it to the phone.
        if(isDetail) {
        	mRows.add(new GridPagerRow(
        			MsgFragment.newInstance(msg, isDetail, detailType), 
        			MoveDetailFragment.newInstance(detailType)));
        } else {
        	mRows.add(new GridPagerRow(MsgFragment.newInstance(msg, isDetail, detailType)));
        }
    }

    @Override
    public int getRowCount() {
        return mRows.size();
    }

    @Override
    public int getColumnCount(int i) {
    	// i is a row index, and only 0 exists because the constructor adds exactly one row.
    	return mRows.get(i).getColumnCount();
    }

    @Override
    public Fragment getFragment(int row, int colm) {
    	GridPagerRow adapterRow = mRows.get(row);
        return adapterRow.getColumn(colm);
    }
}
