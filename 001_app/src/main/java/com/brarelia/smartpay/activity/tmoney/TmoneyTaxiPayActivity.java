package com.brarelia.smartpay.activity.tmoney;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;
import com.brarelia.smartpay.renewal.view.NumbersView;
import com.dortemex.hetawave.HetaInterface;

import kr.co.dorrivio.smartpay.api.response.taxi.TaxiPayInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.TaxiBackgroundAnimationListener;
import app.payment.TaxiExitClickListener;
import app.payment.TaxiPayInterface;
import app.payment.TaxiPayPermissionListener;

/**
 * Taxi pay by T-money: the screen listens (HETA sound code) for the taxi meter's payment code; it
 * needs the microphone, which it asks for first. Generated subclass: {@link TmoneyTaxiPayActivity_}.
 */
public class TmoneyTaxiPayActivity extends SecureActivity {
	private static final String LOG_TAG = TmoneyTaxiPayActivity.class.getSimpleName();
	/** HetaInterface's own defaults: a code counts once heard this often; frames listened to before "not found" */
	private static final int HETA_PIN_THRESHOLD = 3;
	private static final int HETA_MAX_FRAMES = 100;

	public NumbersView numbersView;
	public TextView tv_title;
	public ImageView iv_taxi;
	public ImageView iv_taxi_bg;

	/** the sound-code receiver while the screen listens */
	HetaInterface taxiPayHost;
	private APICaller progressHelper;
	private SHSmartPay smartPay;

	public static String getTag() {
		return LOG_TAG;
	}

	public static HetaInterface getTaxiPayHost(TmoneyTaxiPayActivity activity) {
		return activity.taxiPayHost;
	}

	public static APICaller getProgressHelper(TmoneyTaxiPayActivity activity) {
		return activity.progressHelper;
	}

	public static SHSmartPay getSmartPay(TmoneyTaxiPayActivity activity) {
		return activity.smartPay;
	}

	/** Stops listening for the taxi's code. */
	public static void clearTaxiSession(TmoneyTaxiPayActivity activity) {
		if (activity.taxiPayHost != null) {
			activity.taxiPayHost.Destroy();
			activity.taxiPayHost = null;
		}
	}

	/** The message with one button; requestCode 10 leaves the screen when it is pressed. */
	public static void showNetworkErrorDialog(TmoneyTaxiPayActivity activity, int requestCode, int messageId) {
		UIUtil.singleButtonDialog(activity, activity.getString(messageId), new TaxiExitClickListener(activity, requestCode));
	}

	/** Listens for the taxi meter's two codes; TaxiPayInterface hands on what it hears. */
	void startTaxiPay() {
		if (taxiPayHost == null) {
			// the engine's own settings (its last four parameters) are not given in the app: 0, as HetaInterface leaves them
			taxiPayHost = new TaxiPayInterface(this, HETA_PIN_THRESHOLD, HETA_MAX_FRAMES, 0, 0, 0, 0);
		}
		taxiPayHost.run(false);
	}

	/** The server knows the taxi's payment: the payment screen takes it over. */
	public void goToPaymentInfoAuth(TaxiPayInfoResponse taxiPayInfoResponse) {
		Intent intent = new Intent(this, PaymentInfoAuthActivity_.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, taxiPayInfoResponse.getTranID());
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_STORE_NAME, taxiPayInfoResponse.getStoreName());
		intent.putExtra(PaymentInfoAuthActivity.EXTRA_PAY_AMOUNT, taxiPayInfoResponse.getPayAmount());
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tmoney_taxi_pay);
		smartPay = (SHSmartPay) getApplicationContext();
		progressHelper = new APICaller(this);
		tv_title.setText(R.string.tmoney_taxi_title);

		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
		animation.setAnimationListener(new TaxiBackgroundAnimationListener(this));
		iv_taxi_bg.startAnimation(animation);

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			UIUtil.singleButtonDialog(this, getString(R.string.tmoney_taxi_permission), new TaxiPayPermissionListener(this));
		} else {
			startTaxiPay();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 235 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
			showNetworkErrorDialog(this, 10, R.string.tmoney_taxi_permission);
		} else if (requestCode == 235) {
			startTaxiPay();
		}
	}

	@Override
	public void onBackPressed() {
		clearTaxiSession(this);
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onDestroy() {
		clearTaxiSession(this);
		super.onDestroy();
	}
}
