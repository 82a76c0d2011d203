package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.NumbersView;

import java.text.DecimalFormat;
import java.util.List;

import app.payment.DialogDismissListener22;
import app.payment.PaymentCallback;
import app.payment.PaymentCallback2;
import app.payment.TMoneyCancelListener;
import app.payment.TMoneyGainListener;
import app.payment.TMoneyRecoverListener;
import app.payment.TMoneyServiceCloseListener;
import app.payment.TMoneyServiceConnection;
import app.payment.TMoneyServiceDialogListener;
import app.payment.TMoneyServiceDismissListener;
import app.payment.TMoneyServiceHolder;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * 간편결제 : T-money 서비스 화면. 통신사 T-money 서비스에 콜백을 등록하고 잔액을 보이며,
 * 충전(gain)·복구(recover)·취소를 서비스에 요청한다.
 */
public class TMoneyServiceActivity extends Activity implements View.OnClickListener {

	public static final String TAG = "TMoneyServiceActivity";

	public PaymentCallback service;
	public PaymentCallback2 initParam;
	public boolean initResult;
	public NumbersView balanceView;

	private final DecimalFormat format = new DecimalFormat("#,###");
	private ServiceConnection serviceConnection;
	private SHProgressDialog progressDialog;

	public TMoneyServiceActivity() {
		serviceConnection = new TMoneyServiceConnection(this);
		initParam = new TMoneyServiceHolder(this);
	}

	public static DecimalFormat getFormat(TMoneyServiceActivity activity) {
		return activity.format;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tmoney_service);
		progressDialog = new SHProgressDialog(this);

		balanceView = (NumbersView) findViewById(R.id.tmoney_service_balance);
		findViewById(R.id.tmoney_service_btn_gain).setOnClickListener(this);
		findViewById(R.id.tmoney_service_btn_recover).setOnClickListener(this);
		findViewById(R.id.tmoney_service_btn_cancel).setOnClickListener(this);

		try {
			// the carrier's T-money service, as the T-money manager binds it
			Intent it = new Intent(StringDecoder.decodeKeyed("", '(', '\u001c', '\u0002'));
			List<ResolveInfo> services = getPackageManager().queryIntentServices(it, 0);
			for (ResolveInfo service : services) {
				if (TMoneyManagerActivity.isCarrierApp(service.serviceInfo.packageName)) it.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
			}
			if (startService(it) != null) {
				bindService(it, serviceConnection, Context.BIND_AUTO_CREATE);
			}
		} catch (Exception e) {
			Log.e(TAG, TAG + e.toString());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tmoney_service_btn_gain) {
			UIUtil.doubleButtonDialog(this, getString(R.string.tmoney_service_title), getString(R.string.tmoney_service_gain_msg),
					new TMoneyGainListener(this), android.R.string.ok, new TMoneyServiceDialogListener(this), android.R.string.cancel, false);
		} else if (id == R.id.tmoney_service_btn_recover) {
			UIUtil.doubleButtonDialog(this, getString(R.string.tmoney_service_title), getString(R.string.tmoney_service_recover_msg),
					new TMoneyRecoverListener(this), android.R.string.ok, new TMoneyServiceCloseListener(this), android.R.string.cancel, false);
		} else if (id == R.id.tmoney_service_btn_cancel) {
			UIUtil.doubleButtonDialog(this, getString(R.string.tmoney_service_title), getString(R.string.tmoney_service_cancel_msg),
					new TMoneyCancelListener(this), android.R.string.ok, new TMoneyServiceDismissListener(this), android.R.string.cancel, false);
		}
	}

	/** After the callback is registered: asks the balance, or tells that the service can't be used. */
	public void setTMoneyInit() throws RemoteException {
		if (initResult) {
			service.onBalanceUpdated(new Bundle());
		} else {
			hideProgressDialog();
			UIUtil.singleButtonDialog(this, R.string.tmoney_error_msg_01, R.string.tmoney_service_init_error,
					new DialogDismissListener22(this), false);
		}
	}

	public void TmoneyGain() {
		if (!checkService()) {
			return;
		}
		showProgressDialog();
		try {
			service.onPaymentSuccess(new Bundle());
			// the new balance's answer closes the progress
			service.onBalanceUpdated(new Bundle());
		} catch (RemoteException e) {
			hideProgressDialog();
			Log.e(TAG, TAG + e.toString());
		}
	}

	public void TmoneyRecover() {
		if (!checkService()) {
			return;
		}
		showProgressDialog();
		try {
			service.onRefresh(new Bundle());
			service.onBalanceUpdated(new Bundle());
		} catch (RemoteException e) {
			hideProgressDialog();
			Log.e(TAG, TAG + e.toString());
		}
	}

	public void TMoneyServiceCancel() {
		try {
			if (service != null) {
				service.onCancel(new Bundle());
			}
		} catch (RemoteException e) {
			Log.e(TAG, TAG + e.toString());
		}
		finish();
	}

	private boolean checkService() {
		if (service == null || !initResult) {
			UIUtil.singleButtonDialog(this, R.string.tmoney_error_msg_01, R.string.tmoney_service_init_error,
					new DialogDismissListener22(this), false);
			return false;
		}
		return true;
	}

	public void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		try {
			if (service != null) {
				service.onRequestSent(initParam);
			}
			unbindService(serviceConnection);
		} catch (Exception e) {
			Log.e(TAG, TAG + e.toString());
		}
		hideProgressDialog();
		super.onDestroy();
	}
}
