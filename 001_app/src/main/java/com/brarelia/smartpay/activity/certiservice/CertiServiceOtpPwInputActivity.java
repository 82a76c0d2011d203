package com.brarelia.smartpay.activity.certiservice;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.NewMainActivity;
import com.brarelia.smartpay.activity.fido.FidoBase;

import kr.co.dorrivio.smartpay.api.request.appcard.certiservice.GetTzotpPinRequest;
import kr.co.dorrivio.smartpay.api.response.certiservice.GetTzotpPinResponse;
import kr.co.dorrivio.smartpay.api.response.certiservice.MrtCtsTzotpResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.BarcodeFormat;
import app.payment.CardApiClient;
import app.payment.CardAuthController;
import app.payment.CardInfo;
import app.payment.DataReceiver;
import app.payment.ResultCallback3;
import app.text.StringDecoder;

/**
 * The certificate service's OTP password: the six-digit password is typed on the secure keypad
 * (or a registered fingerprint stands for it), the server hands out the OTP PIN, the TrustZone OTP
 * is issued with it and checked with the password; on success the completion screen shows the OTP.
 */
public class CertiServiceOtpPwInputActivity extends CertiServiceBaseActivity {

	/** Intent extra of the result: the server's error code that ended the service. */
	public static final String EXTRA_ERROR_CODE = "errorCode";

	private static final int REQUEST_PO_COMPLETE = 7300;
	private static final int PASSWORD_LENGTH = 6;

	Toast mToast = null;
	public NFilter nFilter = null;
	ScrollView scrollView = null;
	private EditText etPassword = null;
	private boolean isKeypadOpened = false;
	private int fidoPwdCode = 3300;
	private int fidoProcType = FidoBase.FIDO_AUTHOTICATION;
	private String inputPassword = "";
	private boolean isFidoAuthSuccess = false;
	private ProgressDialog progressDialog = null;
	CardAuthController certiHelper = null;

	static boolean isKeypadOpened(CertiServiceOtpPwInputActivity activity) {
		return activity.isKeypadOpened;
	}

	static boolean setKeypadOpened(CertiServiceOtpPwInputActivity activity, boolean opened) {
		activity.isKeypadOpened = opened;
		return opened;
	}

	static Integer getFidoPwdCode(CertiServiceOtpPwInputActivity activity) {
		return Integer.valueOf(activity.fidoPwdCode);
	}

	static int getFidoProcType(CertiServiceOtpPwInputActivity activity) {
		return activity.fidoProcType;
	}

	/** The OTP is handed on as it is: the completion screen shows it. */
	static void completeWithOtp(CertiServiceOtpPwInputActivity activity, String otp) {
		activity.hideProgressDialog();
		activity.mCSDataVO.setOtp(otp);
		activity.startPOCompleteAct();
	}

	/** The OTP and the password are checked by the server first. */
	static void reqMrtCtsTzotp(CertiServiceOtpPwInputActivity activity, String otp) {
		activity.reqMrtCtsTzotp(otp);
	}

	static void showError8201Dialog(CertiServiceOtpPwInputActivity activity, String mrtFailCount) {
		activity.showError8201Dialog(mrtFailCount);
	}

	static void showPasswordErrorDialog(CertiServiceOtpPwInputActivity activity, String message, int errCntToday, int errCnt) {
		activity.showPasswordErrorDialog(message, errCntToday, errCnt);
	}

	static void errorProcess_4201(CertiServiceOtpPwInputActivity activity, String caller, boolean toMain) {
		activity.errorProcess_4201(caller, toMain);
	}

	static void errorProcess_7101(CertiServiceOtpPwInputActivity activity, String caller, boolean toMain) {
		activity.errorProcess_7101(caller, toMain);
	}

	private final View.OnClickListener onPasswordClick = new View.OnClickListener() {
		final CertiServiceOtpPwInputActivity activity = CertiServiceOtpPwInputActivity.this;

		public void onClick(View view) {
			if (!CertiServiceOtpPwInputActivity.isKeypadOpened(this.activity)) {
				CertiServiceOtpPwInputActivity.setKeypadOpened(this.activity, true);
				if (!this.activity.지문등록결제여부() || FidoBase.mFidoProcChangePwdList.containsKey(CertiServiceOtpPwInputActivity.getFidoPwdCode(this.activity))) {
					this.activity.openKeypad();
				} else {
					this.activity.fidoExcute(CertiServiceOtpPwInputActivity.getFidoProcType(this.activity), this.activity.mFidoLCD_단순인증요청);
				}
			}
		}
	};

	/** What the OTP issuing hands back: the OTP, or an error in its place. */
	private final DataReceiver otpReceiver = new DataReceiver() {
		final CertiServiceOtpPwInputActivity activity = CertiServiceOtpPwInputActivity.this;

		public void onGetData(BarcodeFormat barcodeFormat, String str) {
			switch (barcodeFormat) {
				case SUCCESS:
					L.e(StringDecoder.decode("", '\u00b9', '\u000f', '\u0003') + str);
					if (str.startsWith(StringDecoder.decodeInterned("", '\u00b9', '\u0001'))) {
						this.activity.hideProgressDialog();
						UIUtil.singleButtonDialog(this.activity, this.activity.getString(R.string.dialog_common_network_error_message), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
								if (activity.nFilter.isNFilterViewVisibility() != 0) {
									activity.clearPW();
									activity.nFilter.setFieldName(StringDecoder.decode("", '*', '0', '\u0003'));
									activity.nFilter.setMaxLength(6);
									activity.nFilter.setOnClickListener(new NFilterOnClickListener() {
										public void onNFilterClick(NFilterTO nFilterTO) {
											activity.nFilterResult(nFilterTO);
										}
									});
								}
							}
						});
						return;
					} else if (!StringDecoder.decode("", '\u00d3', '%', '\u0001').equals(this.activity.mCSDataVO.getTypeCode()) && !StringDecoder.decode("", '\u001f', '\u00e1', '\u0002').equals(this.activity.mCSDataVO.getTypeCode())) {
						CertiServiceOtpPwInputActivity.reqMrtCtsTzotp(this.activity, str);
						return;
					} else {
						CertiServiceOtpPwInputActivity.completeWithOtp(this.activity, str);
						return;
					}
				default:
					return;
			}
		}
	};

	/** The server's answer to the OTP and password check. */
	private final ResultCallback3<MrtCtsTzotpResponse> mrtCtsTzotpCallback = new ResultCallback3<MrtCtsTzotpResponse>() {
		final CertiServiceOtpPwInputActivity activity = CertiServiceOtpPwInputActivity.this;

		public void onCallback(MrtCtsTzotpResponse tCheckPasswordResponse) {
			this.activity.hideProgressDialog();
			if (tCheckPasswordResponse == null) {
				String str = this.activity.getString(R.string.dialog_common_network_error_message);
				UIUtil.singleButtonDialog(this.activity, str);
				return;
			}
			String value;
			if (tCheckPasswordResponse.getResultCode() == 0) {
				this.activity.startPOCompleteAct();
			} else if (tCheckPasswordResponse.getResultCode() == 4001) {
				this.activity.showError4001Dialog(117);
			} else if (tCheckPasswordResponse.getResultCode() == 4201) {
				value = tCheckPasswordResponse.getErrCntToday();
				int parseInt = Integer.valueOf(value).intValue();
				int parseInt2 = Integer.valueOf(tCheckPasswordResponse.getErrCnt()).intValue();
				if (parseInt2 == 3 || parseInt == 5) {
					CertiServiceOtpPwInputActivity.errorProcess_4201(this.activity, NewMainActivity.class.getSimpleName(), true);
				} else {
					CertiServiceOtpPwInputActivity.showPasswordErrorDialog(this.activity, tCheckPasswordResponse.getResultMsg(), parseInt, parseInt2);
				}
			} else if (tCheckPasswordResponse.getResultCode() == 7101) {
				CertiServiceOtpPwInputActivity.errorProcess_7101(this.activity, NewMainActivity.class.getSimpleName(), true);
			} else if (tCheckPasswordResponse.getResultCode() == 7102) {
				this.activity.errorProcess_7102(NewMainActivity.class.getSimpleName(), true);
			} else if (tCheckPasswordResponse.getResultCode() == 8201) {
				CertiServiceOtpPwInputActivity.showError8201Dialog(this.activity, tCheckPasswordResponse.getMrtFailCount());
			} else if (tCheckPasswordResponse.getResultCode() == 8202) {
				this.activity.showError8202Dialog();
			} else {
				value = tCheckPasswordResponse.getResultMsg();
				UIUtil.singleButtonDialog(this.activity, value);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certi_service_otp_pw_input);
		setTitleCS(ActType.cs_tzotp_pw_input);
		if (mCSDataVO == null) {
			mCSDataVO = new CSDataVO();
		}
		tranReqCode = mCSDataVO.getTranReqCode();
		initSetFido(this, fidoPwdCode);

		findViewById(R.id.ic_title_bar).findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		scrollView = (ScrollView) findViewById(R.id.sc_pw_input_scroll);
		etPassword = (EditText) findViewById(R.id.sc_pw_input_password);
		etPassword.setFocusable(false);
		etPassword.setOnClickListener(onPasswordClick);

		nFilter = new NFilter(this);
		nFilter.setPlainDataEnable(true);
		nFilter.setNoPadding(true);
		nFilter.registerReceiver();
		nFilter.setPublicKey(SHSmartPay.nPublicKey);
		nFilter.setMaxLength(PASSWORD_LENGTH);

		certiHelper = new CardAuthController(this);
		certiHelper.setDataListener(otpReceiver);

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (nFilter != null) {
			nFilter.unregisterReceiver();
		}
	}

	/** Opens the number keypad for the six-digit password. */
	public void openKeypad() {
		clearPW();
		nFilter.setFieldName(StringDecoder.decode("", '*', '0', '\u0003'));
		nFilter.setMaxLength(PASSWORD_LENGTH);
		nFilter.setOnClickListener(new NFilterOnClickListener() {
			final CertiServiceOtpPwInputActivity activity = CertiServiceOtpPwInputActivity.this;

			public void onNFilterClick(NFilterTO nFilterTO) {
				this.activity.nFilterResult(nFilterTO);
			}
		});
		nFilter.onViewNFilter(NFilter.KEYPADNUM);
		scrollView.post(new Runnable() {
			final CertiServiceOtpPwInputActivity activity = CertiServiceOtpPwInputActivity.this;

			public void run() {
				this.activity.scrollView.fullScroll(130);
			}
		});
	}

	/** The fingerprint stood for the password: the OTP is asked for at once. */
	@Override
	public void fidoOk() {
		super.fidoOk();
		isKeypadOpened = false;
		isFidoAuthSuccess = true;
		reqGetTzotpOpin();
	}

	/** The fingerprint is given up for the password: the keypad opens. */
	@Override
	public void changePwdFromFido() {
		super.changePwdFromFido();
		isFidoAuthSuccess = false;
		openKeypad();
	}

	public void clearPW() {
		inputPassword = "";
		etPassword.setText("");
	}

	/** Each key of the keypad: the masked field follows its marks, its encrypted input is the password; six digits send it on. */
	public void nFilterResult(NFilterTO nFilterTO) {
		if (nFilterTO.getFocus() == NFilter.DONEFOCUS || nFilterTO.getFocus() == NFilter.CLOSEFOCUS) {
			nFilter.nFilterClose(View.GONE);
			isKeypadOpened = false;
			if (nFilterTO.getFocus() == NFilter.DONEFOCUS && etPassword.length() < PASSWORD_LENGTH) {
				runOnUiThread(new Runnable() {
					final CertiServiceOtpPwInputActivity activity = CertiServiceOtpPwInputActivity.this;

					public void run() {
						this.activity.mToast = Toast.makeText(this.activity, this.activity.getString(R.string.sc_toast_msg_01_01), 0);
						this.activity.mToast.show();
					}
				});
			}
			return;
		}
		inputPassword = nFilterTO.getEncData() == null ? "" : nFilterTO.getEncData();
		String dummy = nFilterTO.getDummyData() == null ? "" : nFilterTO.getDummyData();
		StringBuilder masked = new StringBuilder();
		for (int i = 0; i < dummy.length(); i++) {
			masked.append('*');
		}
		etPassword.setText(masked.toString());
		if (etPassword.length() == PASSWORD_LENGTH) {
			nFilter.nFilterClose(View.GONE);
			isKeypadOpened = false;
			new Handler().post(new Runnable() {
				final CertiServiceOtpPwInputActivity activity = CertiServiceOtpPwInputActivity.this;

				public void run() {
					this.activity.reqGetTzotpOpin();
				}
			});
		}
	}

	/** Asks the server for the OTP PIN; the TrustZone OTP is issued with it and comes back to otpReceiver. */
	public void reqGetTzotpOpin() {
		showProgressDialog();
		try {
			GetTzotpPinRequest request = new GetTzotpPinRequest(this);
			request.setType(GetTzotpPinRequest.TYPE_VALUE_OPIN);
			new APICaller(this, false).sendRequest(request, true, new APICaller.Callback() {
				public void onComplete(int resultCode, String body) {
					GetTzotpPinResponse response = GetTzotpPinResponse.parseWithJSON(body, GetTzotpPinResponse.class);
					if (response == null) {
						hideProgressDialog();
						UIUtil.singleButtonDialog(CertiServiceOtpPwInputActivity.this, getString(R.string.dialog_common_network_error_message));
					} else if (response.getResultCode() == 0) {
						certiHelper.issueOtp(response.getTzotpCode());
					} else if (response.getResultCode() == 8201) {
						hideProgressDialog();
						showError8201Dialog(response.getMrtFailCount());
					} else {
						hideProgressDialog();
						UIUtil.singleButtonDialog(CertiServiceOtpPwInputActivity.this, response.getResultMsg());
					}
				}

				public void onFailure(String message) {
					hideProgressDialog();
					UIUtil.singleButtonDialog(CertiServiceOtpPwInputActivity.this, getString(R.string.dialog_common_network_error_message));
				}
			});
		} catch (Exception e) {
			hideProgressDialog();
			UIUtil.singleButtonDialog(this, getString(R.string.dialog_common_network_error_message));
		}
	}

	/** Has the server check the OTP with the password under the service's transaction; the answer goes to mrtCtsTzotpCallback. */
	private void reqMrtCtsTzotp(String otp) {
		mCSDataVO.setOtp(otp);
		CardInfo cardInfo = new CardInfo();
		cardInfo.setPassword(otp);
		cardInfo.setCardNumber(mCSDataVO.getOctTranId());
		new CardApiClient(this).mrtCtsTzotp(cardInfo, inputPassword, isFidoAuthSuccess, getmAppcFidoSvTsId(), getmTrId(),
				CertiServiceOtpPwInputActivity.class.getSimpleName(), mrtCtsTzotpCallback);
	}

	public void startPOCompleteAct() {
		Intent intent = new Intent(this, CertiServiceOtpCompleteActivity.class);
		intent.putExtra(EXTRA_CS_DATA, mCSDataVO);
		startActivityForResult(intent, REQUEST_PO_COMPLETE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PO_COMPLETE) {
			setResult(resultCode, data);
			finish();
		}
	}

	/** Ends the service with the server's error code handed back to the caller. */
	public void errorIntentData(int errorCode) {
		isCertMode = false;
		Intent data = new Intent();
		data.putExtra(EXTRA_ERROR_CODE, errorCode);
		data.putExtra(EXTRA_CS_DATA, mCSDataVO);
		setResult(RESULT_CANCELED, data);
		finish();
	}

	private DialogInterface.OnClickListener endWith(final int errorCode) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				errorIntentData(errorCode);
			}
		};
	}

	public void showError4001Dialog(int errorCode) {
		UIUtil.singleButtonDialog(this, getString(R.string.cs_error_msg_4001), endWith(errorCode));
	}

	private void showError8201Dialog(String mrtFailCount) {
		UIUtil.singleButtonDialog(this, getString(R.string.cs_error_msg_8201, mrtFailCount), new DialogInterface.OnClickListener() {
			final CertiServiceOtpPwInputActivity activity = CertiServiceOtpPwInputActivity.this;

			public void onClick(DialogInterface dialogInterface, int i) {
				this.activity.errorIntentData(8201);
			}
		});
	}

	public void showError8202Dialog() {
		UIUtil.singleButtonDialog(this, getString(R.string.cs_error_msg_8202), endWith(8202));
	}

	/** A wrong password: the server's message with today's and all errors; the password is typed again. */
	private void showPasswordErrorDialog(String message, int errCntToday, int errCnt) {
		clearPW();
		UIUtil.singleButtonDialog(this, message + "\n" + getString(R.string.dialog_pwd_error_msg2, errCntToday, errCnt));
	}

	/** The password is locked (three wrong in a row or five today). */
	private void errorProcess_4201(String caller, boolean toMain) {
		L.e(TAG, caller);
		UIUtil.singleButtonDialog(this, getString(R.string.cs_error_msg_4201_lock), endWith(4201));
	}

	/** The server's session has ended. */
	private void errorProcess_7101(String caller, boolean toMain) {
		L.e(TAG, caller);
		UIUtil.singleButtonDialog(this, getString(R.string.cs_error_msg_7101), endWith(7101));
	}

	/** The app card must be registered again on this device. */
	public void errorProcess_7102(String caller, boolean toMain) {
		L.e(TAG, caller);
		UIUtil.singleButtonDialog(this, getString(R.string.cs_error_msg_7102), endWith(7102));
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
}
