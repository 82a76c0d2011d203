/*
 * Shows a message with an optional confirm button, and the type in its arguments decides what a
 * tap does. newInstance stores the message, the detail flag and the type, and onAttach takes the
 * host activity as the listener. onCreateView sets the text and the button's visibility. onClick
 * either calls the listener for "exit" or opens the circular keypad and closes the host.
 */
package com.brarelia.smartpay.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.ui.activity.CircularKeypadActivity;

/**
 * Common Popup Fragment
 */
public class MsgFragment extends Fragment implements View.OnClickListener {
	private OnMessagePopupListener mListener;
	private String mMessageType;
	
	private TextView tvMessage = null;
	private ImageView btnConfirm = null;
	
	public static MsgFragment newInstance(String message, boolean isDetail, String type) {
		MsgFragment msgFragment = new MsgFragment();

        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_MESSAGE", message);
		args.putBoolean("EXTRA_KEY_DETAIL", isDetail);

		args.putString("DETAIL_TYPE", type);
        msgFragment.setArguments(args);
	    return msgFragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnMessagePopupListener, otherwise this cast throws
		// ClassCastException on attach.
		mListener = (OnMessagePopupListener)activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.msg_fragment, container, false);
		
		String msg = getArguments().getString("EXTRA_KEY_MESSAGE");
		boolean isDetail = getArguments().getBoolean("EXTRA_KEY_DETAIL", false);
		mMessageType = getArguments().getString("DETAIL_TYPE");
		
		tvMessage = (TextView) view.findViewById(R.id.mf_tv_msg);
		btnConfirm = (ImageView) view.findViewById(R.id.mf_btn_confirm);
		btnConfirm.setOnClickListener(this);

		if(msg != null) {
			tvMessage.setText(msg);
		}

		// mMessageType is read here only when isDetail is true, so a null type is tolerated at
		// this point only for non-detail messages.
		if(isDetail && mMessageType.equals("expire") == false) {
			/* 상세 //상세 -> 바코드 만료 제외*/
			btnConfirm.setVisibility(View.INVISIBLE);
		} else {
			/* pop up */
			btnConfirm.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

	@Override
	public void onClick(View view) {
		if(view == btnConfirm) {
			// The type must be non-null by now, since a tap with a null type throws here; any type
			// other than "exit", "expire" included, goes to the keypad.
			if(mMessageType.equals("exit")) {
				mListener.onMessagePopupClicked();
			} else {
				/** go to circular activity **/
				Intent intent = new Intent(getActivity(), CircularKeypadActivity.class);
				startActivity(intent);
				getActivity().finish();
			}
		}
	}
	
	public interface OnMessagePopupListener {
		void onMessagePopupClicked();
	}
}
