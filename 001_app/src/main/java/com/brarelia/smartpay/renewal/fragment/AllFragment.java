package com.brarelia.smartpay.renewal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarelia.smartpay.R;

/**
 * The main screen's page of all menus: the finance, life, my benefit and friends menus one under
 * another.
 */
public class AllFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_all, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction()
					.add(R.id.all_financy, new FinancyFragment())
					.add(R.id.all_life, new LifeFragment())
					.add(R.id.all_mybenefit, new MyBenefitFragment())
					.add(R.id.all_friends, new FriendsFragment())
					.commit();
		}
	}
}
