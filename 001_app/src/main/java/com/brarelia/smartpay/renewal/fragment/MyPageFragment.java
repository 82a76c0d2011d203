package com.brarelia.smartpay.renewal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.adapter.HomeBannerAdapter;
import com.brarelia.smartpay.renewal.def.HomeBannerVO;
import com.brarelia.smartpay.renewal.manager.IntentManager;
import com.brarelia.smartpay.renewal.view.HomeBannerView;

import java.util.ArrayList;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.api.request.appcard.GetEventBannerRequest;
import kr.co.dorrivio.smartpay.api.response.GetEventBannerResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;

/**
 * The main screen's first page: the event banners that the server lists, turning by themselves; a
 * banner opens its page in the web screen.
 */
public class MyPageFragment extends Fragment {

	static final String OS_TYPE = "android";

	HomeBannerView bannerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_page, container, false);
		((TextView) view.findViewById(R.id.new_main_page_title)).setText(R.string.new_main_page_mypage);
		bannerView = (HomeBannerView) view.findViewById(R.id.my_page_banner);
		bannerView.getAdapter().setOnBannerClickListener(new HomeBannerAdapter.OnBannerClickListener() {
			@Override
			public void onBannerClick(HomeBannerVO vo) {
				IntentManager.gotoWebAct(getActivity(), vo.getBannerImageText(), vo.getBannerLnkUrl());
			}
		});
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			GetEventBannerRequest request = new GetEventBannerRequest(getActivity());
			request.setOsType(OS_TYPE);
			new APICaller(getActivity(), false).sendRequest(request, true, new BannerCallback());
		} catch (SCException e) {
			L.e(getClass().getSimpleName(), String.valueOf(e));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		bannerView.stop();
	}

	/** Shows the banners of the server's answer. */
	class BannerCallback implements APICaller.Callback {

		@Override
		public void onComplete(int resultCode, String resultBody) {
			GetEventBannerResponse response = APIResponse.parseWithJSON(resultBody, GetEventBannerResponse.class);
			if (response != null && response.getResultCode() == 0 && response.getBannerList() != null && bannerView != null) {
				bannerView.setData(new ArrayList<HomeBannerVO>(response.getBannerList()));
			}
		}

		@Override
		public void onFailure(String message) {
			L.e(MyPageFragment.class.getSimpleName(), message);
		}
	}
}
