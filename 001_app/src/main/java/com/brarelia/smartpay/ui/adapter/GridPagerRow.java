package com.brarelia.smartpay.ui.adapter;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row of a FragmentGridPagerAdapter: its pages from left to right.
 */
public class GridPagerRow {
    private final List<Fragment> mColumns;

    public GridPagerRow(Fragment... columns) {
        mColumns = new ArrayList<Fragment>(Arrays.asList(columns));
    }

    public Fragment getColumn(int column) {
        return mColumns.get(column);
    }

    public int getColumnCount() {
        return mColumns.size();
    }
}
