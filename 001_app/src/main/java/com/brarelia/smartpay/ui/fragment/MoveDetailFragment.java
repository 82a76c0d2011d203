/*
 * Shows a button page that, when tapped, connects to the Wearable API of Google Play services. On
 * connection it plays the open-on-phone confirmation and sends the page's type string to every
 * connected phone node under a fixed message path. The type comes in through the newInstance
 * arguments and also picks the button's icon and label. onConnected and onConnectionSuspended both
 * show the confirmation and send, and onConnectionFailed opens an error popup. The client is
 * disconnected in onStop, so each later tap connects again.
 */
package com.brarelia.smartpay.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.wearable.activity.ConfirmationActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.ui.activity.PopupActivity;
import com.brarelia.smartpay.util.SHAnimationDrawable;

public class MoveDetailFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private static final String TAG = MoveDetailFragment.class.getSimpleName();
	
	private Button mBtnMove = null;
	private FrameLayout mFlSync = null;
	private ImageView mIvSync = null;
	/**
	 * Holds the type from the arguments, or "" if absent; its bytes become the message payload
	 * sent to the phone.
	 */
	private String mCurType = null;

	private GoogleApiClient mGoogleApiClient = null;
	private SHAnimationDrawable animationDrawable = null;

	public static MoveDetailFragment newInstance(String type) {
		MoveDetailFragment movedetailFragment = new MoveDetailFragment();

		Bundle args = new Bundle();
		args.putString("DETAIL_TYPE", type);
		movedetailFragment.setArguments(args);
		return movedetailFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.movedetail_fragment, container, false);

		mFlSync = (FrameLayout) view.findViewById(R.id.movedetail_fl_sync);
		mIvSync = (ImageView) view.findViewById(R.id.movedetail_iv_sync);

		mBtnMove = (Button) view.findViewById(R.id.movedetail_btn_move);
		mBtnMove.setOnClickListener(onClickSync);
		
		mCurType = getArguments().getString("DETAIL_TYPE", "");
		L.e(TAG, "Wearable >>> Type : " + mCurType);

		// The client is built here but not connected; connecting starts only from the button tap.
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(Wearable.API)
			.build();
		
		//세로
		int drawable = R.mipmap.img_tophone;
		String text = getString(R.string.move_detail_view_str);
		
		// Only "change_password" and "need_to_join" change the icon and text; any other type, such
		// as "barcode" from PaymentAdapter, keeps the phone icon and the default label.
		if("change_password".equals(mCurType)) {
			//비밀번호 입력
			drawable = R.mipmap.img_secretnum;
			text	 = getString(R.string.move_detail_payment_password_str);
		} else if ("need_to_join".equals(mCurType)) {
			//앱 설치
			drawable = R.mipmap.img_appcard;
			text	 = getString(R.string.move_detail_need_to_join);
		}
		
		//기본 위치 기본 세로 환경
		mBtnMove.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawable, 0, 0);
		mBtnMove.setText(text);
		
		return view;
	}
	
	private void startSyncAnimation() {
		// Starts the wearable library's confirmation activity with its open-on-phone animation,
		// and nothing here waits for it to finish.
		Intent intent = new Intent(getActivity(), ConfirmationActivity.class);
        intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
        startActivity(intent);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		L.e(TAG, "Wearable >>> disconnect");
		// Because of this disconnect, a tap after returning finds the client idle and calls
		// connect, which fires onConnected and sends the message again.
		mGoogleApiClient.disconnect();
	}

    /**
     * sync button listener
     */
    private View.OnClickListener onClickSync = new View.OnClickListener() {
    	@Override
		public void onClick(View v) {
			L.e(TAG, "Wearable >>> connect isConnected ..... " + mGoogleApiClient.isConnected() + ", " + mGoogleApiClient.isConnecting());
			// A fresh client is connected, while one already connected or connecting is
			// reconnected, so a repeat tap still ends in onConnected and another send.
			if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
				mGoogleApiClient.connect();
			} else {
				mGoogleApiClient.reconnect();
			}
		}
    };

    private SHAnimationDrawable.AnimationListener syncAnim = new SHAnimationDrawable.AnimationListener() {
		@Override
		public void onStart() {

		}

		@Override
		public void onRepeat(SHAnimationDrawable anim, int loop) {
			if (loop == 5) {
				anim.setOneShot(true);
			}
		}

		@Override
		public void onEnd() {
			mIvSync.setImageDrawable(null);
		}
	};

	@Override
	public void onConnected(Bundle bundle) {
		L.e(TAG, "Wearable >>> onConnected");
		startSyncAnimation();
		// getBytes uses the platform default charset; the type strings passed in this code are
		// plain ASCII.
		sendMessageToPhone("/com/brarelia/smartpay/go_to_main", mCurType.getBytes());
	}
	
	@Override
	public void onConnectionSuspended(int i) {
		L.e(TAG, "Wearable >>> onConnectionSuspended -- ");
		// A suspended connection gets the same confirmation and send as a new one.
		startSyncAnimation();
		sendMessageToPhone("/com/brarelia/smartpay/go_to_main", mCurType.getBytes());
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		L.e(TAG, "Wearable >>>  onConnectionFailed : " + mCurType + ", " + connectionResult.toString());
		// A failure to reach Play services shows the pairing error popup, and nothing retries the
		// connection.
		showSimplePopup(getActivity(), getString(R.string.bt_pairing_error_str));
		if(animationDrawable != null) {
			animationDrawable.setOneShot(true);
		}
	}
	
	public void sendMessageToPhone(final String messagePath, final byte[] data) {
		L.e(TAG, "Wearable >>> sendMessageToPhone : " + messagePath);
		// This runs on a new thread because await blocks until the node lookup finishes, and that
		// wait must not happen on the main thread.
		Thread t = new Thread(new Runnable() {
			public void run() {
				NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
				if (nodes.getNodes().size() == 0) {
					L.e(TAG, "Wearable >>> 연결된 노드가 없음!");
					// the page may have been left while the lookup ran; then there is no screen to show it on
					if (isAdded()) {
						showSimplePopup(getActivity(), getString(R.string.bt_no_pairing_error_str));
					}
					if(animationDrawable != null) {
						animationDrawable.setOneShot(true);
					}
				} else {
					// The message goes to every connected node, and each node gets its own send
					// and callback.
					for (Node node : nodes.getNodes()) {
						Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), messagePath, data).setResultCallback(
								new ResultCallback() {
									@Override
									public void onResult(Result result) {
										// The result is only logged: a failed send is not retried
										// and the user sees no error.
										if (result.getStatus().isSuccess()) {
											L.e(TAG, "Wearable >>> success to send!");
										} else {
											L.e(TAG, "Wearable >>> fail to send!");
											
										}
									}
								}
						);
					}
				}
			}
		});
		t.start();
	}
	
	public void showSimplePopup(Context context, String message) {
		Intent intent = new Intent(context, PopupActivity.class);
		intent.putExtra("EXTRA_KEY_MESSAGE", message);
		intent.putExtra("EXTRA_KEY_DETAIL", false);
		// These extra keys match the argument keys MsgFragment reads, and "exit" is the type for
		// which MsgFragment's confirm button calls its listener instead of opening the keypad.
		intent.putExtra("DETAIL_TYPE", "exit");
		startActivityForResult(intent, 1);
	}

}
