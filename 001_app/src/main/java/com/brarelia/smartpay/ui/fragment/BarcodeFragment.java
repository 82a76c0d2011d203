/*
 * Shows one payment code under the card name, in one of three forms chosen by a type number: a
 * barcode image, a QR code image, or the code as dash-grouped text. newInstance stores the type,
 * code and name in the arguments. onCreateView reads them back, and setCurrentView shows only the
 * child of the content group that matches the type.
 */
package com.brarelia.smartpay.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.util.Utils;

public class BarcodeFragment extends Fragment {
	private static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
	private static final String BUNDLE_KEY_OTC = "BUNDLE_KEY_OTC";
	private static final String BUNDLE_KEY_CARD_NAME = "BUNDLE_KEY_CARD_NAME";
	
	/** Fragment Type Info **/
	public static final int KEY_VALUE_TYPE_BARCODE = 0;
	public static final int KEY_VALUE_TYPE_QRCODE = 1;
	public static final int KEY_VALUE_TYPE_OTC = 2;
	
	private ViewGroup groupContent = null;
	private TextView tvName = null;
	private ImageView loadingView = null;
	
	public static BarcodeFragment newInstance(int type, String otc, String cardName) {
		BarcodeFragment fm = new BarcodeFragment();
		Bundle b = new Bundle();
		b.putInt(BUNDLE_KEY_TYPE, type);
		b.putString(BUNDLE_KEY_OTC, otc);
		b.putString(BUNDLE_KEY_CARD_NAME, cardName);
		fm.setArguments(b);
		return fm;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.barcode_fragment, container, false);
		
		groupContent = (ViewGroup) view.findViewById(R.id.paymetn_fl_group);
		tvName = (TextView) view.findViewById(R.id.payment_name);
		loadingView = (ImageView) view.findViewById(R.id.payment_img_loading);
		
		// Without arguments the name stays empty and no child's visibility is changed.
		if (getArguments() != null) {
			int type = getArguments().getInt(BUNDLE_KEY_TYPE);
			String otc = getArguments().getString(BUNDLE_KEY_OTC);
			String cardName = getArguments().getString(BUNDLE_KEY_CARD_NAME);
			tvName.setText(cardName);
			setCurrentView(type, otc);
		}
		
		// After 3 seconds the name view is selected, which is what lets a TextView set to marquee
		// ellipsizing start scrolling a long card name.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tvName.setSelected(true);
			}
		}, 3000);
		
		return view;
	}
	
	private void setCurrentView(int type, String code) {
		L.e("Wearable setCurrentView >>>> " + type);
		for (int i = 0; i < groupContent.getChildCount(); i++) {
			View view = groupContent.getChildAt(i);
			// The child whose index equals type is shown and filled, and every other child is set
			// to GONE, so a type outside 0..2 hides them all.
			if (i == type) {
				view.setVisibility(View.VISIBLE);
				switch (type) {
				case KEY_VALUE_TYPE_BARCODE:
					L.e("Wearable setCurrentView KEY_VALUE_TYPE_BARCODE >>>> ");
					// Image drawing is handed to Utils along with the loading view.
					Utils.createThreadBarcodeBitmap(getActivity(), (ImageView)view, loadingView, code);
					break;
				case KEY_VALUE_TYPE_QRCODE:
					L.e("Wearable setCurrentView KEY_VALUE_TYPE_QRCODE >>>> ");
					Utils.createThreadQRcodeBitmap(getActivity(), (ImageView)view, loadingView, code);
					break;
				case KEY_VALUE_TYPE_OTC:
					L.e("Wearable setCurrentView KEY_VALUE_TYPE_OTC >>>> ");
					TextView tv = (TextView) view;
					char[] codes = code.toCharArray();
					StringBuilder sb = new StringBuilder();
					for (int index = 0; index < codes.length; index++) {
						// A dash goes before indices 4, 8, 12 and 16, so "1234567890123456"
						// becomes "1234-5678-9012-3456"; code must be non-null at this point.
						if (index%4 == 0 && index > 0 && index<17) {
							sb.append("-");
						}
						sb.append(codes[index]);
						if (sb.length() == 15) {
							sb.append("\n");
						}
					}
					tv.setText(sb.toString());
					break;
				}
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
