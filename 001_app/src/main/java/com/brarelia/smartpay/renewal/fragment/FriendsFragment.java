/*
 * Friends tab of the main menu. It is built like the other tabs, from the saved friends list or
 * its defaults, and sends each tapped icon to the main activity's handler. Unlike the other tabs
 * it keeps its adapter, so update can reload the icons later without rebuilding the grid.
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
 * 신 메인 메뉴 친구들 Fragment
 *
 */
public class FriendsFragment extends BaseFragment {

	private RecyclerView recyclerView = null;
	private RecyclerAdapter adapter = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_recycler, container, false);
		recyclerView = view.findViewById(R.id.fragment_recyclerview);
		adapter = new RecyclerAdapter(Sort.friends, listener);
		recyclerDragAndDrop( adapter, recyclerView );
		return view;
	}

	@Override
	protected List<MainVO> getIcons() {
		String prefData = SHSmartPay.mpd.getNewMainMenuFriendsList();
		List<MainVO> tmpList = null;
		
		// Empty saved data falls back to the defaults for Sort.friends.
		if( prefData.length() > 0 ) {
			tmpList = NewMainUtil.parserPrefList(prefData);
		}
		else {
			tmpList = NewMainUtil.getDefList(Sort.friends);
		}

		return tmpList;
	}
	
	private RecyelerOnItemClickListener listener = new RecyelerOnItemClickListener() {

		@Override
		public void onItemClick(View v, int index, MainVO vo) {
			Message msg = new Message();
			msg.what = vo.getIndex();
			msg.obj = vo;
			// The value 3000 in arg1 is what sets these messages apart from the other tabs'
			// messages.
			msg.arg1 = 3000;
			mHandler.sendMessage(msg);
		}
	};

	/**
	 * 현재 adapter에 아이콘 목록을 다시 설정
	 */
	public void update() {
		// A decoration exists only after recyclerDragAndDrop has run, so the count shows whether
		// setup is done; running setup again would add a second decoration and touch helper. This
		// must be called after onCreateView, which sets recyclerView and adapter.
		if( recyclerView.getItemDecorationCount() > 0 ) {
			adapter.setList(getIcons());
		}
		else {
			recyclerDragAndDrop( adapter, recyclerView );
		}
	}
}
