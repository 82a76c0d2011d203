package com.brarelia.smartpay.renewal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.BannerView;

/**
 * The main screen's fan club page, with the fan club's banners (their list comes with the fan club's
 * answer, {@link BannerView#setData}).
 */
public class FanClubFragment extends Fragment {

	BannerView bannerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fan_club, container, false);
		((TextView) view.findViewById(R.id.new_main_page_title)).setText(R.string.new_main_page_fanclub);
		bannerView = (BannerView) view.findViewById(R.id.fan_club_banner);
		return view;
	}
}
