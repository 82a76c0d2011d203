package com.brarelia.smartpay.renewal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.def.BannerVO;
import com.brarelia.smartpay.renewal.view.BannerView;

import java.util.ArrayList;

import app.payment.CardApiClient;
import app.payment.ResultCallback3;
import kr.co.dorrivio.smartpay.api.response.FanClubResponse;

/**
 * The main screen's fan club page, with the fan club's banners (their list comes with the fan club's
 * answer, {@link BannerView#setData}).
 */
public class FanClubFragment extends Fragment {

	/** the kind of fan club information that the page asks for (its banners) */
	static final String FAN_CLUB_TYPE = "fanclub";

	BannerView bannerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fan_club, container, false);
		((TextView) view.findViewById(R.id.new_main_page_title)).setText(R.string.new_main_page_fanclub);
		bannerView = (BannerView) view.findViewById(R.id.fan_club_banner);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		new CardApiClient(getActivity()).fetchFanClub(FAN_CLUB_TYPE, new ResultCallback3<FanClubResponse>() {
			@Override
			public void onCallback(FanClubResponse response) {
				if (response != null && response.getResultCode() == 0 && response.getBanner() != null && bannerView != null) {
					bannerView.setData(new ArrayList<BannerVO>(response.getBanner()));
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		bannerView.stop();
	}
}
