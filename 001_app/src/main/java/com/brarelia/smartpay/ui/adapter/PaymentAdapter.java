/*
 * Supplies a wearable grid pager with three fixed rows, all built once in the constructor. Each
 * row shows the same code and card name in column 0, as a barcode, a QR code or grouped text, and
 * a hand-off-to-phone page in column 1. The pager reads the counts and fetches each fragment by
 * position from that list.
 */
package com.brarelia.smartpay.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.wearable.view.FragmentGridPagerAdapter;

import com.brarelia.smartpay.ui.fragment.BarcodeFragment;
import com.brarelia.smartpay.ui.fragment.MoveDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends FragmentGridPagerAdapter {
	private List<GridPagerRow> mRows = null;
	
    public PaymentAdapter(FragmentManager fm, String otc, String cardName) {
        super(fm);
        mRows = new ArrayList<GridPagerRow>();
        // Row order sets the vertical order of the pages, and each MoveDetailFragment type string
        // is later sent to the phone as its message payload.
        mRows.add(new GridPagerRow(
        		BarcodeFragment.newInstance(BarcodeFragment.KEY_VALUE_TYPE_BARCODE, otc, cardName), 
        		MoveDetailFragment.newInstance("barcode")));
        mRows.add(new GridPagerRow(
        		BarcodeFragment.newInstance(BarcodeFragment.KEY_VALUE_TYPE_QRCODE, otc, cardName), 
        		MoveDetailFragment.newInstance("qrcode")));
        mRows.add(new GridPagerRow(
        		BarcodeFragment.newInstance(BarcodeFragment.KEY_VALUE_TYPE_OTC, otc, cardName), 
        		MoveDetailFragment.newInstance("otc")));
        
    }

    @Override
    public Fragment getFragment(int row, int colm) {
    	GridPagerRow adapterRow = mRows.get(row);
        return adapterRow.getColumn(colm);
    }

    @Override
    public int getRowCount() {
        return mRows.size();
    }

    @Override
    public int getColumnCount(int i) {
    	return mRows.get(i).getColumnCount();
    }
}
