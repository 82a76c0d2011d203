/*
 * Life tab of the main menu. It shows a draggable icon grid loaded from the saved life list, falls
 * back to the defaults when nothing is saved, and passes each tapped icon to the main activity's
 * handler.
 */
package com.brarelia.smartpay.renewal.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.def.MainVO;
import com.brarelia.smartpay.renewal.def.NewMainUtil;
import com.brarelia.smartpay.renewal.def.Sort;

import java.util.List;

/**
 * 신 메인 메뉴 생활 Fragment
 *
 */
public class LifeFragment extends BaseFragment {

	private RecyclerView recyclerView = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_recycler, container, false);
		recyclerView = view.findViewById(R.id.fragment_recyclerview);

		recyclerDragAndDrop( new RecyclerAdapter(Sort.life, listener), recyclerView );

		return view;
	}

	@Override
	protected List<MainVO> getIcons() {
		String prefData = SHSmartPay.mpd.getNewMainMenuLifeList();
		List<MainVO> tmpList = null;
		
		// A saved string of length zero means no order has been stored, so the Sort.life defaults
		// are used instead.
		if( prefData.length() > 0 ) {
			tmpList = NewMainUtil.parserPrefList(prefData);
		}
		else {
			tmpList = NewMainUtil.getDefList(Sort.life);
		}

		return tmpList;
	}
	
	private RecyelerOnItemClickListener listener = new RecyelerOnItemClickListener() {

		@Override
		public void onItemClick(View v, int index, MainVO vo) {
			Message msg = new Message();
			msg.what = vo.getIndex();
			msg.obj = vo;
			// The message carries the icon's index in what, the icon in obj, and 4000 in arg1, the
			// value that sets it apart from the other tabs' messages.
			msg.arg1 = 4000;
			mHandler.sendMessage(msg);
		}
	};
}
