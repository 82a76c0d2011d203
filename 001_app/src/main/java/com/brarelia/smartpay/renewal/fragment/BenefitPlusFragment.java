package com.brarelia.smartpay.renewal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarelia.smartpay.R;

/**
 * A page of the main screen's pager.
 */
public class BenefitPlusFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_main_page, container, false);
		((TextView) view.findViewById(R.id.new_main_page_title)).setText(R.string.new_main_page_benefitplus);
		return view;
	}
}
