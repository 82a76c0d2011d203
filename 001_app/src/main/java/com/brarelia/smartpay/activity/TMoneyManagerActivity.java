package com.brarelia.smartpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.fido.FidoBase;
import com.brarelia.smartpay.activity.tmoney.TmoneyPrepaidGiftActivity;
import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity_;
import com.brarelia.smartpay.renewal.def.Utils;
import com.brarelia.smartpay.renewal.dialog.CardPasswordDialog_;

import java.util.HashMap;
import java.util.List;

import kr.co.dorrivio.smartpay.api.request.appcard.GetPayPwdChkRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.PaymentCallback;
import app.text.StringDecoder;
import app.payment.PayPwdChkCallback;
import app.payment.CallPhoneButtonListener;
import app.payment.OpenSigninDialogListener;
import app.payment.DeferredDialogOkListener;
import app.payment.RestartSigninClickListener;
import app.payment.TMoneyServiceCallback;
import app.payment.DismissDialogListener2;
import app.payment.StartActivityClickListener;
import app.payment.CarrierLinkClickListener;
import app.payment.StartActivityClickListener2;
import app.payment.PaymentCallback2;
import app.payment.TmoneyServiceConnection;
import app.payment.DismissDialogListener5;
import app.payment.DismissListener;
import app.payment.OpenRegisterDialogListener;
import app.payment.ManagerDialogClickListener;
import app.payment.ManagerDismissListener;
import app.payment.CloseDialogListener2;
import app.payment.SimpleDismissListener;

public class TMoneyManagerActivity extends FidoBase implements View.OnClickListener {
	public final String tag = TMoneyManagerActivity.class.getSimpleName();
	private View titleBar;
	private TextView titleText;
	private Button leftButton, rightButton;
	private long lastClickTime = 0;

	private ImageView badgeNew = null;

	private TextView 
			chargeText = null,
			deferredText = null,
			taxiText = null;

	private TextView 
			content1 = null,
			content2 = null,
			content3 = null;
	
	private String smartPwd = null;
	public HashMap<String, Object> userInfo = new HashMap<String, Object>();
	public boolean ready = false;
	
	public PaymentCallback tmoneyService;
	public PaymentCallback2 tmoneyListener;
	private ServiceConnection serviceConnection;
	
	private static SHProgressDialog progressDialog = null;
	
	public TMoneyManagerActivity() {
		try {
			serviceConnection = new TmoneyServiceConnection(this);
			tmoneyListener = new TMoneyServiceCallback(this);
		} catch (Exception e) {
			throw e;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			L.e(tag, StringDecoder.decodeKeyed("", '\u008d', '\u00e1', '\0'));
			setContentView(R.layout.activity_tmoney_manager_list);
			initViews();

			setTitleText(titleText, R.string.activity_title_032);
			progressDialog = new SHProgressDialog(this);
		} catch (Exception e) {
			throw e;
		}
	}

	private void initViews() {
		try {
			titleBar = findViewById(R.id.ic_title_bar);

			titleText = (TextView) titleBar.findViewById(R.id.tv_title);
			leftButton = (Button) titleBar.findViewById(R.id.btn_title_left);
			leftButton.setOnClickListener(this);

			rightButton = (Button) titleBar.findViewById(R.id.btn_title_right);
			displayTitleBar(this, rightButton);

			chargeText = (TextView) findViewById(R.id.tmoney_tv_charge);
			chargeText.setOnClickListener(this);

			deferredText = (TextView) findViewById(R.id.tmoney_tv_deferred);
			deferredText.setOnClickListener(this);

			taxiText = (TextView) findViewById(R.id.tmoney_tv_taxi);
			taxiText.setOnClickListener(this);

			badgeNew = (ImageView) titleBar.findViewById(R.id.title_badge_new);

			content1 = (TextView) findViewById(R.id.tv_tmoney_content_1);
			content2 = (TextView) findViewById(R.id.tv_tmoney_content_2);
			content3 = (TextView) findViewById(R.id.tv_tmoney_content_3);

			final String allText1 = getString(R.string.text_tmoney_content_all_1);
			final String allText2 = getString(R.string.text_tmoney_content_all_2);
			final String allText3 = getString(R.string.text_tmoney_content_all_3);

			content1.setText(buildSpannable(allText1));
			content2.setText(buildSpannable(allText2));
			content3.setText(buildSpannable(allText3));
			
			content3.setOnClickListener(new CallPhoneButtonListener(this));
		} catch (Exception e) {
			throw e;
		}
	}

	private SpannableStringBuilder buildSpannable(String text) {
		try {
			SpannableStringBuilder out = new SpannableStringBuilder();
			out.append(text);

			return out;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onResume() {
		try {
			super.onResume();

			try {
				Intent it = new Intent(StringDecoder.decodeKeyed("", '(', '\u001c', '\u0002'));
				// a service is started by its component only: take the one that the carrier's T-money app answers with
				List<ResolveInfo> services = getPackageManager().queryIntentServices(it, 0);
				for (ResolveInfo service : services) {
					if (isCarrierApp(service.serviceInfo.packageName)) it.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
				}
				if (startService(it) != null) {
					bindService(it, serviceConnection, Context.BIND_AUTO_CREATE);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
			finish();
		} catch (Exception e) {
			throw e;
		}

		try {
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void finish() {
		try {
			super.finish();
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onDestroy() {
		try {
			try {
				tmoneyService.onRequestSent(tmoneyListener);
				unbindService(serviceConnection);
				hideProgressDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}

			super.onDestroy();
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onClick(View v) {
		try {
			long nowTime = System.currentTimeMillis();
			Intent intent = new Intent();

			switch (v.getId()) {
			case R.id.btn_title_left:
				if (Math.abs(lastClickTime - nowTime) >= 500) {
					lastClickTime = nowTime;
					onBackPressed();
				}
				break;
			case R.id.btn_title_right:
				intent.setClass(this, NewMainActivity.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				break;
			case R.id.tmoney_tv_charge:
				if (Utils.checkJoin() == 0) {
					Utils.joinDialog(this);
				} else if (Utils.checkJoin() == 2 || Utils.checkJoin() == 3) {
					Utils.cardDialog(this);
				} else {
					intent.setClass(this, TmoneyPrepaidGiftActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
				break;
			case R.id.tmoney_tv_deferred:
				if (Utils.checkJoin() == 0) {
					Utils.joinDialog(this);
				} else if (Utils.checkJoin() == 2 || Utils.checkJoin() == 3) {
					Utils.cardDialog(this);
				} else {
					if (Math.abs(lastClickTime - nowTime) >= 500) {
						lastClickTime = nowTime;

						TelephonyManager manager = (TelephonyManager) getSystemService(StringDecoder.decodeKeyed("", '\u00a0', '\u00a1', '\0'));
						String networkName = manager.getNetworkOperatorName();

						if (!SHSmartPay.tmoneyTotalMsg.equals(""))
							UIUtil.singleButtonDialog(this, R.string.tmoney_dialog_msg_title, SHSmartPay.tmoneyTotalMsg, false);
						else if (!SHSmartPay.tmoneySKTMsg.equals("") && networkName.equals(StringDecoder.decodeKeyed("", 'j', 'M', '\u0001')))
							UIUtil.singleButtonDialog(this, R.string.tmoney_dialog_msg_title, SHSmartPay.tmoneySKTMsg, false);
						else if (!SHSmartPay.tmoneyKTMsg.equals("") && networkName.equals(StringDecoder.decode("", '3', '\0'))) 
							UIUtil.singleButtonDialog(this, R.string.tmoney_dialog_msg_title, SHSmartPay.tmoneyKTMsg, false);
						else if (!SHSmartPay.tmoneyLGMsg.equals("") && networkName.equals(StringDecoder.decode("", '%', '\u0003'))) 
							UIUtil.singleButtonDialog(this, R.string.tmoney_dialog_msg_title, SHSmartPay.tmoneyLGMsg, false);
						else
							onClickTmoney();
					}

				}
				break;
			case R.id.tmoney_tv_taxi:
				if (Utils.checkJoin() == 0) {
					Utils.joinDialog(this);
				} else if (Utils.checkJoin() == 2 || Utils.checkJoin() == 3) {
					Utils.cardDialog(this);
				} else {
					intent.setClass(this, TmoneyTaxiPayActivity_.class);
					startActivity(intent);
					overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public void onClickTmoney() {
		if (!hasRestrictedAppInstalled()) {
			UIUtil.doubleButtonDialog(this, "", getString(R.string.tmoney_dialog_msg_01), new DismissListener(this), R.string.tmoney_dialog_btn_03, new CarrierLinkClickListener(this), R.string.tmoney_dialog_btn_01, true, null, false);
		} else {
			if (tmoneyService != null && ready) {
				try {
					showProgressDialog();
					Bundle extra = new Bundle();
					tmoneyService.onOrderCreated(extra);
				} catch (Exception e1) {
					hideProgressDialog();
				}
			} else {
				hideProgressDialog();
				Log.d(tag, StringDecoder.decode("", '\u00ca', '\u0001') + tmoneyService + StringDecoder.decode("", '\u0007', '\u0005') + ready);
			}
		}
	}

	private boolean hasRestrictedAppInstalled() {
		try {
			boolean result = false;
			PackageManager packageManager = getPackageManager();
			List<ApplicationInfo> packages = packageManager.getInstalledApplications(8192);

			for (ApplicationInfo pakageName : packages) {
				if (pakageName.packageName.equals(StringDecoder.decodeKeyed("", 'M', '\u00ec', '\u0002'))) {
					result = true;
				} else if (pakageName.packageName.equals(StringDecoder.decode("", ':', '\0'))) {
					result = true;
				} else if (pakageName.packageName.equals(StringDecoder.decodeKeyed("", 'f', '7', '\u0002'))) {
					result = true;
				}
			}

			return result;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 4500) {
				if (resultCode == RESULT_OK) {
					String paywd = data.getStringExtra(StringDecoder.decodeKeyed("", '1', 'K', '\u0002'));
					boolean fidoCheck = data.getBooleanExtra(StringDecoder.decode("", '\u00eb', '\u0003'), false);

					fidoRomoveBannUnitAndInitFailCount(requestCode);

					String svTsId = "";
					String trId = "";

					if (fidoCheck) {
						svTsId = data.getStringExtra(StringDecoder.decodeKeyed("", '\u00c4', '\r', '\u0003'));
						trId = data.getStringExtra(StringDecoder.decode("", '\u00f5', '\u0003'));
					} else {
						smartPwd = data.getStringExtra(StringDecoder.decode("", 'L', '\u0001'));
					}

					if (fidoCheck || (paywd != null && paywd.length() == 6)) {
						requestGetPayPwdChkList(0, fidoCheck, svTsId, trId, TMoneyManagerActivity.class.getSimpleName());
					}
				} else if (resultCode == RESULT_CANCELED && data != null && data.getBooleanExtra(StringDecoder.decode("", '\u00b5', '\u0005'), false)) {
					final int errorCode = data.getIntExtra(StringDecoder.decode("", '?', '\u0004'), 0);

					if (errorCode != 0) {
						openCardPasswordDialog(errorCode);
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
	}

	private void openCardPasswordDialog(int triggerCode) {
		try {
			Intent intent = new Intent(TMoneyManagerActivity.this, CardPasswordDialog_.class);
			intent.putExtra(StringDecoder.decode("", 'k', '\u0004'), triggerCode);
			startActivityForResult(intent, triggerCode);
		} catch (Exception e) {
			throw e;
		}
	}

	public void hideProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public void showProgressDialog() {
		try {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public final void checkUserState() {
		try {
			try {
				if (userInfo.get(StringDecoder.decodeKeyed("", '\u00e5', '|', '\u0003')).toString().equals(StringDecoder.decode("", 'C', '\u0001'))) {
					if (userInfo.get(StringDecoder.decodeKeyed("", 'A', '\u00bd', '\u0001')).toString().equals(StringDecoder.decodeKeyed("", '\u009b', ' ', '\u0002'))) {
						if (userInfo.get(StringDecoder.decode("", '\u00a8', '\u0003')).toString().equals(StringDecoder.decode("", 'j', '\u0003'))) {
							if (userInfo.get(StringDecoder.decode("", '(', '\u0001')).toString().equals(StringDecoder.decodeKeyed("", '@', '6', '\0'))) {
								// all checks passed: ask for the card password
								Intent intent = new Intent(this, CardPasswordDialog_.class);
								intent.putExtra(StringDecoder.decode("", '\u0017', '\u0004'), 4500);
								intent.putExtra(StringDecoder.decode("", 'M', '\0'), "");
								intent.putExtra(StringDecoder.decode("", 'q', '\u0003'), "");
								intent.putExtra(StringDecoder.decodeKeyed("", '\u00cf', '\u008f', '\0'), "");
								startActivityForResult(intent, 4500);
							} else {
								UIUtil.singleButtonDialog(this, R.string.tmoney_dialog_msg_05, R.string.tmoney_dialog_msg_04, false);
							}
						} else if (userInfo.get(StringDecoder.decode("", '.', '\u0003')).toString().equals(StringDecoder.decode("", '\u009f', '\u0004'))) {
							UIUtil.doubleButtonDialog(this, "", getString(R.string.tmoney_dialog_msg_02), new CloseDialogListener2(this), R.string.tmoney_dialog_btn_03, new OpenSigninDialogListener(this), R.string.tmoney_dialog_btn_02, true, null, false);
						} else if (Integer.parseInt(userInfo.get(StringDecoder.decode("", '\u00f6', '\u0001')).toString()) > 0) {
							UIUtil.doubleButtonDialog(this, "", getString(R.string.tmoney_dialog_msg_16), new DismissDialogListener5(this), R.string.tmoney_dialog_btn_03, new StartActivityClickListener(this), R.string.tmoney_dialog_btn_05, true, null, false);
						} else {
							UIUtil.doubleButtonDialog(this, "", getString(R.string.tmoney_dialog_msg_02), new ManagerDismissListener(this), R.string.tmoney_dialog_btn_03, new RestartSigninClickListener(this), R.string.tmoney_dialog_btn_02, true, null, false);
						}
					} else if (userInfo.get(StringDecoder.decode("", '\u0004', '\u0002')).toString().equals(StringDecoder.decode("", '5', '\u0005'))) {
						UIUtil.singleButtonDialog(this, R.string.tmoney_dialog_msg_title, R.string.tmoney_info_06, false);
					} else if (userInfo.get(StringDecoder.decode("", 'L', '\u0003')).toString().equals(StringDecoder.decodeKeyed("", 'j', '<', '\u0001'))) {
						UIUtil.singleButtonDialog(this, R.string.tmoney_dialog_msg_title, R.string.tmoney_dialog_msg_04, false);
					} else if (Integer.parseInt(userInfo.get(StringDecoder.decodeKeyed("", 'x', '\u00c3', '\u0001')).toString()) > 0) {
						UIUtil.doubleButtonDialog(this, "", getString(R.string.tmoney_dialog_msg_16), new DismissDialogListener2(this), R.string.tmoney_dialog_btn_03, new ManagerDialogClickListener(this), R.string.tmoney_dialog_btn_05, true, null, false);
					} else {
						UIUtil.doubleButtonDialog(this, "", getString(R.string.tmoney_dialog_msg_02), new DeferredDialogOkListener(this), R.string.tmoney_dialog_btn_03, new OpenRegisterDialogListener(this), R.string.tmoney_dialog_btn_02, true, null, false);
					}
				} else if (userInfo.get(StringDecoder.decode("", '\u00a6', '\u0002')).toString().equals(StringDecoder.decode("", '\u00a0', '\u0001'))) {
					UIUtil.doubleButtonDialog(this, "", getString(R.string.tmoney_dialog_msg_14), new StartActivityClickListener2(this), R.string.tmoney_dialog_btn_02, new SimpleDismissListener(this), R.string.tmoney_dialog_btn_03, true, null, false);
				} else if (userInfo.get(StringDecoder.decodeKeyed("", '=', '\u00e5', '\0')).toString().equals(StringDecoder.decodeKeyed("", '\u00de', '\u00ae', '\0')) || userInfo.get(StringDecoder.decode("", '\u00d7', '\u0005')).toString().equals(StringDecoder.decodeKeyed("", '\u00a5', '\u00f7', '\u0001'))) {
					UIUtil.singleButtonDialog(this, R.string.tmoney_error_msg_01, R.string.tmoney_dialog_msg_04, false);
				}
			} catch (Exception e) {
				UIUtil.singleButtonDialog(this, R.string.tmoney_error_msg_01, R.string.tmoney_dialog_msg_title, false);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public void requestGetPayPwdChkList(final int responseFor, final boolean fidoCheck, String aaid, String trId, String screenId) {
		L.e(tag, StringDecoder.decodeKeyed("", '\u00f5', '\u00c0', '\0'));
		try {
			try {
				GetPayPwdChkRequest request = new GetPayPwdChkRequest(this);

				if (fidoCheck) {
					request.setSmartPwd("");
					request.setCtsZcd(1);
					request.setAppcFidoRqSceId(screenId);				
					request.setAppcFidoZcd(StringDecoder.decode("", '\u008d', '\u0004'));
					request.setAppcFidoSvTsId(aaid);
					request.setTrId(trId);
				} else {
					request.setCtsZcd(0);
					request.setSmartPwd(smartPwd);
					if (screenId != null) {
						request.setScreenId(screenId);
					}
				}

				new APICaller(this).sendRequest(request, true, new PayPwdChkCallback(this));
			} catch (SCException e) {
				L.e(tag, e.getLocalizedMessage(), e);
				UIUtil.singleButtonDialog(this, R.string.activity_title_032, R.string.dialog_common_network_error_message, false);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/** whether the package is one of the carrier's T-money apps (as hasRestrictedAppInstalled knows them), which serve the T-money service */
	static boolean isCarrierApp(String packageName) {
		return packageName.equals(StringDecoder.decodeKeyed("", 'M', '\u00ec', '\u0002'))
				|| packageName.equals(StringDecoder.decode("", ':', '\0'))
				|| packageName.equals(StringDecoder.decodeKeyed("", 'f', '7', '\u0002'));
	}
}
