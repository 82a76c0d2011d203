/*
 * Callback for a tapped list item: its view, position and MainVO.
 */
package com.brarelia.smartpay.renewal.fragment;

import android.view.View;

import com.brarelia.smartpay.renewal.def.MainVO;

public interface RecyelerOnItemClickListener
{
    public void onItemClick(View v, int pos, MainVO data);
}
