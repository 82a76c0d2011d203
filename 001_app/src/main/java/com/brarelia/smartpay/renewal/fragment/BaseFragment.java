/*
 * Base for the main-menu tab fragments. onAttach takes the hosting NewMainActivity and its
 * handler, and each subclass supplies its icons through getIcons. recyclerDragAndDrop loads those
 * icons into an adapter and shows them in a four-column grid with a divider decoration. It also
 * attaches an ItemTouchHelper so the icons can be reordered by dragging.
 */
package com.brarelia.smartpay.renewal.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.brarelia.smartpay.activity.NewMainActivity;
import com.brarelia.smartpay.renewal.def.MainVO;
import com.brarelia.smartpay.renewal.def.NewMainHandler;
import com.brarelia.smartpay.renewal.view.GridItemDecoration;

import java.util.List;

import app.text.StringDecoder;

/**
 * 신 메인 메뉴 중복 코드 베이스 Fragment
 *
 */

public abstract class BaseFragment extends Fragment {

	protected final int DEFAULT_COLUMN   = 4;
	protected final int DEFAULT_COLUMN_2 = 2;
	protected NewMainActivity mAct = null;
	protected NewMainHandler  mHandler = null;


	protected abstract List<MainVO> getIcons();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// When the fragment is attached to any other context, mAct and mHandler stay null.
		if (context instanceof NewMainActivity) {
			mAct = (NewMainActivity) context;
			mHandler = mAct.getMainHandler();
		}
	}

	protected void recyclerDragAndDrop( RecyclerAdapter adapter, RecyclerView recyclerView ) {

		adapter.setList(getIcons());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new GridLayoutManager( getActivity(), DEFAULT_COLUMN));
		// Each call adds one more decoration and one more touch helper to the view, so calling it
		// twice on one RecyclerView stacks them. FriendsFragment.update uses the decoration count
		// to avoid this.
		recyclerView.addItemDecoration( new GridItemDecoration( Color.parseColor(StringDecoder.decode("",'\u00d5','\u0095','\0')), 4 ));

		RecyclerItemTouchHelperCallback callback = new RecyclerItemTouchHelperCallback(adapter);
		ItemTouchHelper helper = new ItemTouchHelper(callback);
		helper.attachToRecyclerView(recyclerView);
		adapter.setItemTouchHelper(helper);
	}

}
