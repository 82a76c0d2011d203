/*
 * PIN entry screen that collects keys from a CircularKeypadView and sends the finished PIN to the
 * connected node, then waits for a reply. Constants.USE_RSA chooses the format: each key encrypted
 * on its own and kept in a list that is serialized when sent, or all keys appended in plain form
 * to a buffer. Replies come back as broadcasts to receiver, which stops the base timeout and, by
 * action, opens PaymentActivity with the received number, shows an error popup, closes the screen,
 * or answers key-passing actions with an empty message. The client connects on resume and
 * disconnects on pause, and each connection sends a logging message.
 */
package com.brarelia.smartpay.ui.activity;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.Constants;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.ui.view.CircularKeypadView;
import com.brarelia.smartpay.util.Rsa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CircularKeypadActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private static final String TAG = CircularKeypadActivity.class.getSimpleName();
	
	private CircularKeypadView mCircularKeypadView = null;
	
	private RelativeLayout mProgressBar;

	private StringBuffer mPassword;
	private List<String> mListPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circular_keypad_activity);

		// Registered so that the base timeout and the exit popups also close this screen.
		addActivity(this);
		
		initViews();

		mGoogleApiClient = new GoogleApiClient.Builder(this)
						.addConnectionCallbacks(this)
						.addOnConnectionFailedListener(this)
						.addApi(Wearable.API)
						.build();
		
		// Only one holder is created; every later access checks the same flag, so the other stays
		// null.
		if (Constants.USE_RSA) {
			mListPassword = new ArrayList<>();
		} else {
			mPassword = new StringBuffer();
		}

		addReceiver();

		Handler handler = new Handler();
		// Posting defers the entry animation to a later message on the main thread instead of
		// running it inside onCreate.
		handler.post(new Runnable() {
			@Override
			public void run() {
				mCircularKeypadView.startInAnimation();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		L.e(TAG, "Wearable >>> connecting");
		// onConnected fires after each connect, so the logging message is sent again whenever the
		// screen returns to the front.
		mGoogleApiClient.connect();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		L.e(TAG, "Wearable >>> disconnecting");
		mGoogleApiClient.disconnect();
	}

	@Override
	protected void onStop() {
		super.onStop();

		L.e(TAG, "Wearable >>> onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Balances the single registration in onCreate; stopTimeout keeps runTimeout from firing
		// after this screen is gone.
		unregisterReceiver(receiver);

		stopTimeout();
	}
	
	private void initViews() {
		mCircularKeypadView = (CircularKeypadView) findViewById(R.id.circular_pw_view);
		
		mCircularKeypadView.setOnCircularKeypadListener(new CircularKeypadView.OnCircularKeypadListener() {
			
			@Override
			public void onComplete() {
				L.e(TAG, "Wearable >>> onComplete");

				// The overlay stays until a broadcast arrives or a request-code-1 popup returns.
				mProgressBar.setVisibility(View.VISIBLE);

				if (Constants.USE_RSA) {
					sendEncrytPassword();
				} else {
					sendPlainPassword();
				}

				// Any action handled by receiver stops this timeout; otherwise runTimeout closes
				// every listed screen when the limit is reached.
				startTimeout();
			}
			
			@Override
			public void onKeyClicked(String key) {
				L.e(TAG, "Wearable >>> onKeyClicked");
				
				if (Constants.USE_RSA) {
					// A four-key PIN thus yields four separate ciphertext strings, later
					// serialized together as one list.
					String encryptParam = Rsa.encrypt(key);
					L.e(TAG, "Wearable >>> onKeyClicked > encryptParam : " + encryptParam);
					
					mListPassword.add(encryptParam);	
				} else {
					mPassword.append(key);
				}					
			}
			
			@Override
			public void onKeyDeleted() {
				if (Constants.USE_RSA) {
					L.e(TAG, "Wearable >>> onKeyDeleted : " + mListPassword.size());

					// A delete on empty input is ignored; otherwise the entry for the last key is
					// dropped.
					if (mListPassword.size() > 0) {
						mListPassword.remove(mListPassword.size() - 1);
					}
				} else {
					L.e(TAG, "Wearable >>> onKeyDeleted : " + mPassword.length());

					if (mPassword.length() > 0) {
						mPassword = mPassword.deleteCharAt(mPassword.length() - 1);
					}
				}
			}
			
		});
		
		mProgressBar = (RelativeLayout) findViewById(R.id.circular_progressbar_id);
	}

	private void clearKeypad() {
		L.e(TAG, "Wearable >>> clearKeypad()");

		if (Constants.USE_RSA) {
			if (mListPassword != null && mListPassword.size() > 0) {
				// removeAll with the list itself empties it, so the next attempt starts with no
				// keys.
				mListPassword.removeAll(mListPassword);

				L.e(TAG, "Wearable >>> clearKeypad() listPassword -- " + mListPassword.size());
			}
		} else {
			if (mPassword.length() > 0) {
				mPassword.delete(0, mPassword.length());
			}

			L.e(TAG, "Wearable >>> clearKeypad() -- " + mPassword.length());
		}

		mCircularKeypadView.reset();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		L.e(TAG, "Wearable >>> onActivityResult() > requestCode : " + requestCode);

		if (requestCode == 0) {
			allFinish();
		} else if (requestCode == 1) {
			// Code 1 comes from showSimplePopup after an error or a failed send, so the overlay is
			// hidden and both input and view are reset for a retry.
			mProgressBar.setVisibility(View.GONE);

			clearKeypad();
		}
	}

	private void handleError(byte[] data) {
		String message = new String(data);

		L.e(TAG, "Wearable >>> message " + message);
		// ERROR_CODE_0004 uses the exit popup, which closes everything on return; ERROR_CODE_0014
		// opens a detail popup that closes everything at once; any other text is shown as it is,
		// in a popup that resets the keypad for a retry.
		if("ERROR_CODE_0004".equals(message)) {
			showSimplePopupExit(this, getString(R.string.dialog_common_network_error_message2));
		} else if ("ERROR_CODE_0014".equals(message)){
			showDetailPopup(this, getString(R.string.dialog_err_payment_pwd), "change_password");
		} else {
			showSimplePopup(this, message);
		}
	}
	
	/* CallBack from GoogleApiClient */
	
	@Override
	public void onConnected(Bundle bundle) {
		L.e(TAG, "Wearable >>> onConnected");
		
		// The logging path is exempt from the no-node popup in sendMessageToMain.
		sendMessageToMain("/com/brarelia/smartpay/action_logging", "SWAC_000_000".getBytes());
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		L.e(TAG, "Wearable >>> onConnectionSuspended");
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		L.e(TAG, "Wearable >>> onConnectionFailed : " + connectionResult);

		// The exit popup uses request code 0, so returning from it finishes all listed activities.
		showSimplePopupExit(this, getString(R.string.bt_pairing_error_str));
		
		stopTimeout();
	}
	
	private void sendPlainPassword() {
		sendMessageToMain("/com/brarelia/smartpay/payment_password", mPassword.toString().getBytes());
	}

	private byte[] getPasswordBytes() {

		// Writes the list with Java object serialization; on IOException the trace is printed and
		// whatever bytes were written so far are returned.
		ByteArrayOutputStream b = new ByteArrayOutputStream();

		try {
			ObjectOutputStream o = new ObjectOutputStream(b);
			o.writeObject(mListPassword);
		} catch(IOException e) {
			e.printStackTrace();
		}

		return b.toByteArray();
	}
	
	private void sendEncrytPassword() {
		sendMessageToMain("/com/brarelia/smartpay/payment_password", getPasswordBytes());
	}
	
	private void addReceiver() {
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.brarelia.smartpay.action.INPUT_PIN_SUCCESS");
		iFilter.addAction("com.brarelia.smartpay.action.INPUT_PIN_FAIL");
		iFilter.addAction("com.brarelia.smartpay.action.INPUT_PIN_EXIT");
		iFilter.addAction("com.brarelia.smartpay.action.PASS_PRIVATE_KEY_MOD");
		iFilter.addAction("com.brarelia.smartpay.action.PASS_PRIVATE_KEY_EXP");
		iFilter.addAction("com.brarelia.smartpay.action.PASS_PRIVATE_KEY");
		
		// RECEIVER_NOT_EXPORTED exists from API 33; it keeps other apps' broadcasts from reaching
		// this receiver. Below it, the app's own signature permission, which only its senders hold, does.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, iFilter, "com.brarelia.smartpay.permission.INTERNAL_BROADCAST", null);
		}
	}
	
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			// Every action hides the overlay and stops the timeout before being dispatched.
			mProgressBar.setVisibility(View.GONE);

			String intentAction = intent.getAction();
			L.e(TAG, "Wearable >>> onReceive : " + intentAction);

			stopTimeout();

			if ("com.brarelia.smartpay.action.INPUT_PIN_SUCCESS".equals(intentAction)) {
				final String encrytParam = intent.getStringExtra("otc_number");

				L.e(TAG, "Wearable >>> encrytParam : " + encrytParam);

				String param = "";
				
				if (Constants.USE_RSA) {
					// With RSA on, the extra is passed through Rsa.decryptBt; otherwise it is used
					// unchanged.
					param = Rsa.decryptBt(encrytParam);
				} else {
					param = encrytParam;
				}

				L.e(TAG, "Wearable >>> param received");

				// A final copy is needed for use inside the anonymous listener.
				final String finalParam = param;
				mCircularKeypadView.startSuccessAnimation(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {}

					@Override
					public void onAnimationEnd(Animator animator) {
						// Once the success animation ends, a logging message goes out,
						// PaymentActivity starts with the number, and this screen finishes 1000 ms
						// later.
						sendMessageToMain("/com/brarelia/smartpay/action_logging", "SWAC_001_000".getBytes());

						Intent intent = new Intent(context, PaymentActivity.class);
						intent.putExtra("KEY_EXTRA_OTC_NUMBER", finalParam);
						startActivity(intent);

						finishDelayed();
					}

					@Override
					public void onAnimationCancel(Animator animator) {}

					@Override
					public void onAnimationRepeat(Animator animator) {}
				});
			} else if ("com.brarelia.smartpay.action.INPUT_PIN_FAIL".equals(intentAction)) {
				handleError(intent.getByteArrayExtra("init_error_string"));
			} else if ("com.brarelia.smartpay.action.INPUT_PIN_EXIT".equals(intentAction)) {
				finishDelayed();
			} else if ("com.brarelia.smartpay.action.PASS_PRIVATE_KEY_MOD".equals(intentAction)) {
				// Each key-passing action is answered on its own success path with an empty
				// payload; the overlay and timeout are the only other effects.
				sendMessageToMain("/com/brarelia/smartpay/pass_private_key_mod_success", "".getBytes());
			} else if ("com.brarelia.smartpay.action.PASS_PRIVATE_KEY_EXP".equals(intentAction)) {
				sendMessageToMain("/com/brarelia/smartpay/pass_private_key_exp_success", "".getBytes());
			} else if ("com.brarelia.smartpay.action.PASS_PRIVATE_KEY".equals(intentAction)) {
				sendMessageToMain("/com/brarelia/smartpay/pass_private_key_success", "".getBytes());	
			}
		}
	};
}
