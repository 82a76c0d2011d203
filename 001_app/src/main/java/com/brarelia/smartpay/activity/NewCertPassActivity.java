package com.brarelia.smartpay.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.XSafeSign;
import com.lordara.xsafe.util.NFilterXSafePublicKey;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.appcard.quaterel.QuateRel;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.tmoney.TmoneyPrepaidGiftActivity;
import com.brarelia.smartpay.renewal.def.Constants;

import app.dialog.SecurityGuard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import kr.co.dorrivio.smartpay.api.request.appcard.ChargePaymentRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GitgPaymentRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.PayCardWithCertificationRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.PayCardWithUfcCertificationRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.TmoneySendGiftCompWithCertificationRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.V3Interface;

import app.payment.TmoneySendGiftCallback;
import app.payment.PayCardResponseCallback2;
import app.payment.CertPassWorkerThread;
import app.payment.CertificationTask;
import app.payment.ChargePaymentCallback;
import app.text.StringDecoder;
import app.payment.IntegrityChecker3;
import app.payment.PaymentErrorDialogs;
import app.payment.CertPassFocusListener;
import app.payment.CertPassDismissListener;
import app.payment.PasswordTextWatcher2;
import app.payment.PayCardCertCallback;
import app.payment.PasswordFieldTouchListener3;

import app.text.CipherFacade;

public class NewCertPassActivity extends SecureActivity implements View.OnClickListener {
	
	private static boolean initialized = true;
	public int paymentMode;
	
	private Context context;
	public int retryCount;
	public int errorCount;
	private int tranId;
	private long giftAmount;
	private Long giftCardId;
	private String giftMessage;
	private String giftHpNum;
	
	private int giftFee;
	private String ecrTranId;
	private String storeName;
	
	private String promoCode;
	private String nsMsCn;
	public String cardNumber;
	public String merchantCode;
	private String ymmLibKey;
	
	private String encryptedPassword2;
	private String encryptedPasswordAes;
	private String aesEncData;
	private long cardId;
	private int certIndex;
	private String pplsCheckFlag;
	public boolean isPasswordEncrypted;
	
	public NFilter nFilter;
	
	public SHSmartPay smartPay;
	private APICaller apiCaller;
	
	public InputMethodManager inputMethodManager;
	public CertificateManager mCertMgt;
	private CertInfo cardInfo;
	
	private Button leftButton;
	private Button rightButton;
	private Button nextButton;
	public EditText passwordField;
	private TextWatcher passwordWatcher;
	private TextView titleText;
	private View titleBar;
	
	private RelativeLayout rootLayout;
	
	public int retryCountDefault;
	private long lastClickTime;
	
	private int payType;
	public boolean isRefund;
	private String titleTextValue;
	
	private int maxCount;
	public static CertPassWorkerThread sessionThread;
	public static CertPassWorkerThread cpwt;
	public int cntTwist;
	public boolean isAppEsafer;
	public V3Interface reloadEsafer;

	public static EditText getPasswordField(NewCertPassActivity activity) {
		return activity.passwordField;
	}

	public static InputMethodManager getInputMethodManager(NewCertPassActivity activity) {
		return activity.inputMethodManager;
	}

	public static boolean isV3Enabled(NewCertPassActivity activity) {
		return activity.isAppEsafer;
	}

	public static V3Interface getV3Helper(NewCertPassActivity activity) {
		return activity.reloadEsafer;
	}

	public static String getClassName(NewCertPassActivity activity) {
		return activity.className;
	}
	
	public NewCertPassActivity() {
		super();
		certIndex = -1;
		mCertMgt = null;
		ymmLibKey = null;
		cardId = 0L;
		pplsCheckFlag = StringDecoder.decode("", ',', '\u0015', '\0');
		isPasswordEncrypted = false;
		isRefund = false;
		nsMsCn = "";
		encryptedPassword2 = null;
		encryptedPasswordAes = "";
		promoCode = "";
		aesEncData = "";
		cardNumber = "";
		apiCaller = null;
		lastClickTime = 0L;
		payType = 0;
		rootLayout = null;
		merchantCode = "";
		retryCount = 0;
		passwordWatcher = new PasswordTextWatcher2(this);
	}
	private void initPasswordField() {
		passwordField = (EditText) findViewById(R.id.et_password_pw);
		passwordField.setInputType(InputType.TYPE_NULL);
		passwordField.setTransformationMethod(new PasswordTransformationMethod());
		passwordField.setOnFocusChangeListener(new CertPassFocusListener(this));
		passwordField.setOnTouchListener(new PasswordFieldTouchListener3(this));
		passwordField.addTextChangedListener(passwordWatcher);
	}
	
	public final String className = NewCertPassActivity.class.getSimpleName();
	public final String TAG2 = className;

	/** Handed on to the result screen with a paid payment (nothing on this screen sets them). */
	public String forwardedValue;
	public String forwardedOption;
	public String forwardedExtra;

	/** The server refused the payment password (result 4201). */
	public void errorProcess_4201(String message, int errCntToday, int errCnt) {
		PaymentErrorDialogs.wrongPassword(this, message, errCntToday, errCnt);
	}

	/** The app card must be registered again on this device (result 7102). */
	public void errorProcess_7102(String caller, boolean finish) {
		PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7102, finish);
	}

	/** The server's session has ended (result 7101). */
	public void eeGo(String caller, boolean finish) {
		PaymentErrorDialogs.showAndMaybeFinish(this, R.string.payment_error_7101, finish);
	}

	/** Too many wrong passwords today: the payment password is locked. */
	public static void showPasswordLocked(NewCertPassActivity activity, String caller, boolean finish) {
		PaymentErrorDialogs.showAndMaybeFinish(activity, R.string.payment_error_pwd_locked, finish);
	}

	/** The server's session has ended (result 7101). */
	public static void eeGo(NewCertPassActivity activity, String caller, boolean finish) {
		activity.eeGo(caller, finish);
	}
	
	public synchronized void InV1() {
		Context ctx = this.getApplicationContext();
		IntegrityChecker3.verify(ctx.getPackageCodePath());
    }
	
	public void callAPIPayCardWithCertification(String merchantCode) {
		boolean match;
		
		try {
			match = mCertMgt.checkPassword(this.certIndex, merchantCode, 1);
			if (!match) {
				UIUtil.singleButtonDialog(this, R.string.title, R.string.dialog_change_pki_pwd_error_msg1, false);
				return;
			}
		} catch (INIXSAFEException e) {
			e.printStackTrace();
			return;
		}

		String simpleName = TmoneyPrepaidGiftActivity.class.getSimpleName();
		if (simpleName.equals(this.getIntent().getStringExtra(StringDecoder.decode("", '\u008d', '\u00e8', '\u0002'))) && (this.giftCardId == null)) {
			UIUtil.singleButtonDialog(this,	
				R.string.dialog_common_network_error_title,
				R.string.dialog_payment_failed_msg2,
				new CertPassDismissListener(this), false);
			
			return;
		}
		
		new CertificationTask(this, null).execute(new String[]{"", "", ""});
	}
	
	
	public void callApiCertification(String certPass) {
         String payAuthType = StringDecoder.transformInterned("", '\u00a5', '\u0001');
		 String token = certPass.replace(payAuthType, "");
		byte[] signVal;
		try {
			String[] subjectAndKeyAlgo = mCertMgt.getSeletedUserKey(certIndex);
			String buildType = QuateRel.getProp(this.getApplicationContext(), StringDecoder.transformInterned("", '\u00e1', '\0'));
			String queryStr = URLEncoder.encode(StringDecoder.transformInterned("", '\u00b0', '\u0001') + cardId +
					StringDecoder.transformInterned("", '\u0088', '\u0005') + StringDecoder.decode("", '\u00df', '~', '\u0001') + tranId +
					StringDecoder.transformInterned("", '\u0016', '\u0004') + StringDecoder.transformInterned("", 'l', '\u0005') + buildType +
					StringDecoder.decode("", 'T', '\u00c8', '\u0002') + StringDecoder.transformInterned("", '\u00a0', '\u0005') + giftAmount + StringDecoder.decode("", 'I', '\u0083', '\u0001')
							+ StringDecoder.decode("", '\u001e', '?', '\u0001') + storeName + 
							StringDecoder.transformInterned("", 'p', '\u0003') + StringDecoder.transformInterned("", '\u00f1', '\u0001') + giftMessage,
							StringDecoder.decode("", 'e', '{', '\u0001'));
			
			try {
				String certOid = x509CertificateInfo.getCertOID(x509CertificateInfo.loadCertificateFromFile(this.cardInfo.certPath));
				if (certOid != null && certOid.length() > 0) {
					signVal = XSafeSign.authSign(subjectAndKeyAlgo[0], subjectAndKeyAlgo[1],
							aesEncData, queryStr.getBytes(), token, true, 1);
				} else {
					signVal = XSafeSign.sign(subjectAndKeyAlgo[0], subjectAndKeyAlgo[1],
							aesEncData, queryStr.getBytes(), token, true, 1);
				}
			} catch (Exception e) {
				String errMsg = e.getMessage();
				L.e(TAG, StringDecoder.transformInterned("", 'b', '\u0003') + errMsg);
				return;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			L.e(TAG, StringDecoder.decode("", '2', '\u00bb', '\0') + e1.toString());
			return;
		}
		L.e(StringDecoder.transformInterned("", '\u00e1', '\u0004'), new String(signVal));
		if (payType == 0) {
			try {
				nextButton.setEnabled(false);
                PayCardWithCertificationRequest reqObj = new PayCardWithCertificationRequest(this);
				reqObj.setCardID(String.valueOf(this.cardId));
				reqObj.setPayAuthType(StringDecoder.transformInterned("", '\u00ec', '\0'));
				reqObj.setTranID("" + this.tranId);
				reqObj.setIsPplsChk(pplsCheckFlag);
				String signStr = new String(signVal);
				reqObj.addExtraParameter(StringDecoder.decode("", '\u0006', '\u00e9', '\u0003'), signStr);
				
				reqObj.addExtraParameter(StringDecoder.transformInterned("", 'c', '\u0001'),
						   SHSmartPay.getDeviceInfoByYMMLib(	
							this, this.ymmLibKey));
				
				(new APICaller(this, true)).sendRequest(reqObj, true, new PayCardCertCallback(this));
                
            } catch (Exception e) {
				Button nextButton = (Button)findViewById(R.id.btn_next);
				nextButton.setEnabled(true);
				L.e(className, e.getLocalizedMessage(), e);
            }

		} else if (payType == 9300) {
			try {
				ChargePaymentRequest reqObj = new ChargePaymentRequest(this,
						merchantCode);

				reqObj.setCardId(cardId);
				reqObj.setGiftAmt((int) this.giftAmount);
				reqObj.setStoreName(storeName);
				reqObj.setCtsZcd(2);

				String signStr = new String(signVal);
				reqObj.setSignData(signStr);
				(new APICaller(this)).sendRequest(reqObj, true,
                        new ChargePaymentCallback(this));

			} catch (Exception e) {
				L.e(className, e.getLocalizedMessage(), e);
			}
		} else if (payType == 9301) {
			try {
				GitgPaymentRequest reqObj = new GitgPaymentRequest(this);

				reqObj.setPhoneNm(this.getIntent().getStringExtra(StringDecoder.transformInterned("", 'l', '\u0002')));

				reqObj.setCardId(cardId);
				reqObj.setGiftAmt((int) this.giftAmount);
				reqObj.setGiftMsg(this.getIntent().getStringExtra(StringDecoder.decode("", '?', '\u00d3', '\u0003')));
				reqObj.setGiftTitle(this.getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00bc', '\u0004')));
				reqObj.setStoreName(storeName);
				reqObj.setCtsZcd(2);

				String signStr = new String(signVal);
				reqObj.setSignData(signStr);
				(new APICaller(this)).sendRequest(reqObj, true, new ChargePaymentCallback(this));
			} catch (Exception e) {
				L.e(className, e.getLocalizedMessage(), e);
			}
		} else {
			try {
				nextButton.setEnabled(false);
				PayCardWithUfcCertificationRequest reqObj = new PayCardWithUfcCertificationRequest(this);

				reqObj.setCardID(String.valueOf(this.cardId));
				reqObj.setPayAuthType(StringDecoder.transformInterned("\n", '\u009c', '\u0004'));
				reqObj.setTranID("" + this.tranId);
				reqObj.setIsPplsChk(pplsCheckFlag);
                
				String nsMsCn = this.nsMsCn;
				if (StringDecoder.transformInterned("", '\u00c2', '\u0003').equals(nsMsCn))
					nsMsCn = StringDecoder.decode("", '\u009f', '\n', '\0');
                
				reqObj.setNsMsCn(nsMsCn);

				String signStr = new String(signVal);
				reqObj.addExtraParameter(StringDecoder.transformInterned("", 'a', '\u0004'), signStr);
				reqObj.addExtraParameter(StringDecoder.transformInterned("", 'B', '\u0002'),
						   SHSmartPay.getDeviceInfoByYMMLib(	
							this, this.ymmLibKey));
				(new APICaller(this, true)).sendRequest(reqObj, true, new PayCardResponseCallback2(this));

			} catch (Exception e) {
				Button nextButton = (Button)findViewById(R.id.btn_next);
				nextButton.setEnabled(true);
				L.e(className, e.getLocalizedMessage(), e);
			}
		}

	}
	
	public void tmoneyCallApiCertification(String certPass) {
		String token = certPass.replace(StringDecoder.transformInterned("", 'w', '\0'), "");
		byte[] signVal;
		try {
			String[] subjectAndKeyAlgo = mCertMgt.getSeletedUserKey(certIndex);
			String buildType = QuateRel.getProp(this.getApplicationContext(), StringDecoder.decode("", 'N', '\u001b', '\u0001'));
			String queryStr = URLEncoder.encode(StringDecoder.decode("", '\u008e', '4', '\0')
					+ giftCardId + StringDecoder.transformInterned("", '\u00d9', '\u0001')
					+ StringDecoder.decode("", ';', '\u000e', '\0') + buildType
					+ StringDecoder.transformInterned("", '(', '\u0005')
					+ StringDecoder.decode("", '\u00aa', '\r', '\u0001')
					+ String.valueOf(maxCount)
					+ StringDecoder.decode("", 'j', '\u0097', '\u0002')
					+ StringDecoder.transformInterned("", '\u0005', '\0')
					+ String.valueOf(giftFee),
					StringDecoder.decode("", 'Z', '\u0089', '\u0001'));
			try {
				x509CertificateInfo.getCertOID(x509CertificateInfo.loadCertificateFromFile(this.cardInfo.certPath));
				signVal = XSafeSign.authSign(subjectAndKeyAlgo[0], subjectAndKeyAlgo[1],
						aesEncData, queryStr.getBytes(), token, true, 1);
			} catch (Exception e) {
				String errMsg = e.getMessage();
				L.e(TAG, StringDecoder.decode("", '\u0099', '\u0092', '\u0003') + errMsg);
				return;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			L.e(TAG, StringDecoder.decode("", 'G', '\u000f', '\u0001') + e1.toString());
			return;
		}
		L.e(StringDecoder.transformInterned("", '\u008e', '\u0002'), new String(signVal));
		try {
			nextButton.setEnabled(false);
			TmoneySendGiftCompWithCertificationRequest reqObj = new TmoneySendGiftCompWithCertificationRequest(this);
			reqObj.setCardID(giftCardId);
			reqObj.setGiftAmt(maxCount);
			reqObj.setGiftFee(giftFee);
			reqObj.setGiftHpNum(giftHpNum);
			reqObj.setEcrTranId(ecrTranId);
			reqObj.addExtraParameter(StringDecoder.decode("", '=', '\u0004', '\u0002'), new String(signVal));
			reqObj.addExtraParameter(StringDecoder.transformInterned("", '\u00ed', '\u0001'),
					SHSmartPay.getDeviceInfoByYMMLib(this, this.ymmLibKey));
			(new APICaller(this, true)).sendRequest(reqObj, true, new TmoneySendGiftCallback(this));
		} catch (Exception e) {
			Button nextButton = (Button)findViewById(R.id.btn_next);
			nextButton.setEnabled(true);
			L.e(className, e.getLocalizedMessage(), e);
		}
	}
	
	public boolean checkInputData() {
		String input = passwordField.getText().toString();
		if (input.length() == 0) {
			UIUtil.singleButtonDialog(this, R.string.title, R.string.dialog_pwd_null_msg, false);
			return false;
		} else {
			return true;
		}
	}
	
	// Stops a running worker thread, then starts a new one
	public void RInV1() {
		
		if ((sessionThread != null) && (sessionThread.isAlive()))
		{
			CertPassWorkerThread.stopThread(sessionThread);
			sessionThread = null;
			sessionThread = new CertPassWorkerThread(this, null);
			
			if (sessionThread != null) {
				sessionThread.start();
			}
			return;
		}

		sessionThread = new CertPassWorkerThread(this, null);
		if (sessionThread != null) {
			sessionThread.start();
		}
	}
	
	public void hideAllSoftInputKeyPad() {
		inputMethodManager.hideSoftInputFromWindow(this.passwordField.getWindowToken(), 0);
	}
	
	public void nFilterResult(NFilterTO note) {
		if (note.getFocus() == 660169175562888022L) {
			if (passwordField.isFocused()) {
				return;
			}
			nFilter.nFilterClose(android.view.View.GONE);
			return;
		}
		if (note.getFocus() == 7265331176354107495L) {
			if (!passwordField.isFocused()) {
				nFilter.nFilterClose(android.view.View.GONE);
			}
			return;
		}
		if (note.getFocus() == -5743565934200411539L) {
			nFilter.nFilterClose(android.view.View.GONE);
			
            if (this.checkInputData()) {
    			this.callAPIPayCardWithCertification(this.aesEncData);
    		}
            
			return;
		}
		try {
			if ((note.getEncData() != null) && (note.getPlainData() != null)) {
				String encData = note.getEncData();
				String dummy = note.getDummyData();

				if (encData.equals(StringDecoder.decode("", '\u0082', '\u00db', '\u0001'))) {
					dummy = "";
				} else {
					switch (dummy.length()) {
						case 0:
							dummy = "";
	                        break;
						case 1: dummy = StringDecoder.transformInterned("", 'J', '\u0002');
	                        break;
						case 2: dummy = StringDecoder.transformInterned("", '\u00c6', '\u0005');
	                        break;
						case 3: dummy = StringDecoder.decode("", '\u00da', '"', '\0');
	                        break;
						case 4: dummy = StringDecoder.transformInterned("", '\u00dd', '\u0001');
	                        break;
						case 5: dummy = StringDecoder.transformInterned("\u277d\u277e\u277f\u2780\u2781", '\u00d7', '\u0002');
	                        break;
						case 6: dummy = StringDecoder.decode("\u267e\u267f\u2680\u2681\u2682\u2683", '\u00b4', '\u0005', '\u0002');
	                        break;
					}
				}
				
				if (new String(note.getFieldName()).equals(StringDecoder.transformInterned("", 'd', '\u0005'))) {
					passwordField.setText(dummy);
					encryptedPassword2 = encData;
					encryptedPasswordAes = QuateRel.encryptAES(note.getAESEncData(), note.getPlainData());
					this.aesEncData = note.getAESEncData();
				}
			} else {
				String dummy = note.getDummyData();
				if (((dummy == null) || (dummy.length() == 0))
						&& new String(note.getFieldName()).equals(StringDecoder.transformInterned("", '\u00bc', '\0'))) {
					passwordField.setText("");
					encryptedPassword2 = "";
					encryptedPasswordAes = "";
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {

		try {
			if (nFilter.isNFilterViewVisibility() == android.view.View.VISIBLE) {
				nFilter.nFilterClose(android.view.View.GONE);
			} else {
				finish();
			}
		} catch (Exception e) {
			throw e;
		}
        
	}

	@Override
	public void onClick(View v) {

		try {
			switch (v.getId()) {
			case R.id.btn_title_left:
				long currentTime = System.currentTimeMillis();
				if (Math.abs(lastClickTime - currentTime) < 500L) {
					return;
				}
				
				lastClickTime = currentTime;
                
				finish();
                
				break;
			case R.id.btn_next:
                
				if (nFilter.isNFilterViewVisibility() == android.view.View.VISIBLE) {
					nFilter.nFilterClose(android.view.View.GONE);
				}

				if (checkInputData()) {
					callAPIPayCardWithCertification(this.aesEncData);
				}
                
				break;
			}
		} catch (Exception e) {
			throw e;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
            SecurityGuard.SaqwedcxzCxsdfv(this);
            String guardName = StringDecoder.transformInterned("", '\u00dc', '\u0001');
            SecurityGuard.SaqwedcxzSaqwedcxz(guardName, StringDecoder.transformInterned("", '\u00a8', '\u0004'));
            retryCount = 8;
            // Invokes a method of this class looked up by its decoded name
            try {
                Method method = NewCertPassActivity.class.getMethod(CipherFacade.decodeWithTwoKeys("", '\u00d2', '(', '\u0003'));
                method.invoke(this, new Object[0]);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            L.e(className, StringDecoder.transformInterned("", 'v', '\u0003'));
            setContentView(R.layout.cert_password);
            smartPay = (SHSmartPay) this.getApplicationContext();
            
            if (TmoneyPrepaidGiftActivity.class.getSimpleName().equals(
                    this.getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00e0', '\u0005')))) {
                giftCardId = this.getIntent().getLongExtra(StringDecoder.decode("", '\u0095', '\u0084', '\u0003'), Constants.DEFAULT_VALUE_LONG);
                maxCount = this.getIntent().getIntExtra(StringDecoder.decode("", 'h', '\u00fb', '\u0001'), 0);
                giftFee = this.getIntent().getIntExtra(StringDecoder.transformInterned("", 'b', '\u0004'), 0);
                giftHpNum = this.getIntent().getStringExtra(StringDecoder.decode("", '\u00de', 'N', '\u0003'));
                ecrTranId = this.getIntent().getStringExtra(StringDecoder.transformInterned("", '\f', '\u0004'));
                certIndex = this.getIntent().getIntExtra(StringDecoder.transformInterned("", 'I', '\u0004'), -1);
            } else {
                cardId = this.getIntent().getLongExtra(StringDecoder.decode("", '%', '\u00e6', '\0'), 0);
                tranId = this.getIntent().getIntExtra(StringDecoder.decode("", '\u00b7', '\u0017', '\u0001'), 0);
                giftAmount = this.getIntent().getLongExtra(StringDecoder.transformInterned("", '\'', '\0'), 0L);
                storeName = this.getIntent().getStringExtra(StringDecoder.decode("", '\u0093', 'w', '\u0002'));
                giftMessage = this.getIntent().getStringExtra(StringDecoder.decode("", 'D', '\f', '\u0001'));
                pplsCheckFlag = this.getIntent().getStringExtra(StringDecoder.decode("", 's', '\u001b', '\0'));
                isPasswordEncrypted = this.getIntent().getBooleanExtra(StringDecoder.transformInterned("", '\u0018', '\u0005'), false);
                isRefund = this.getIntent().getBooleanExtra(StringDecoder.transformInterned("", ';', '\u0003'), false);
                ymmLibKey = this.getIntent().getStringExtra(StringDecoder.decode("", '\u009c', 'X', '\u0001'));
                nsMsCn = this.getIntent().getStringExtra(StringDecoder.decode("", '\u00af', '\u00d6', '\u0002'));
                paymentMode = this.getIntent().getIntExtra(StringDecoder.decode("", '\u00c9', '\u00a0', '\0'), 0);
                this.errorCount = this.getIntent().getIntExtra(StringDecoder.decode("", '\u00a5', '\u00c8', '\0'), 0);
                this.retryCountDefault = this.getIntent().getIntExtra(StringDecoder.decode("", 'h', '\u00a4', '\0'), 0);
                this.certIndex = this.getIntent().getIntExtra(StringDecoder.transformInterned("", '$', '\u0005'), -1);
                payType = this.getIntent().getIntExtra(StringDecoder.transformInterned("", '\u009a', '\u0005'), 0);
                cardNumber = this.getIntent().getStringExtra(StringDecoder.decode("", 'A', '\u00c3', '\u0003'));
                merchantCode = this.getIntent().getStringExtra(StringDecoder.decode("", '{', '\u00dc', '\u0001'));
            }
            CertificateManager.setIssuerDnFilter(StringDecoder.transformInterned("", '\u00da', '\u0002'));
            mCertMgt = new CertificateManager();
            
            cardInfo = (CertInfo) CertificateManager.CertStorage.get(certIndex);
            titleBar = this.findViewById(R.id.ic_title_bar);
            titleText = (TextView) titleBar.findViewById(R.id.tv_title);
            leftButton = (Button) titleBar.findViewById(R.id.btn_title_left);
            leftButton.setOnClickListener(this);
            rightButton = (Button) titleBar.findViewById(R.id.btn_title_right);
            this.displayTitleBar(this, rightButton);
            this.setTitleText(titleText, R.string.activity_title_021);
            apiCaller = new APICaller(this);
            NFilterXSafePublicKey.setPublicKey(SHSmartPay.nPublicKey);
            nFilter = new NFilter(this);
            nFilter.setViewTopLayoutable(false);
            nFilter.setPlainDataEnable(true);
            nFilter.setNoPadding(true);
            nFilter.registerReceiver();
            nFilter.setPublicKey(SHSmartPay.nPublicKey); 
            nFilter.setMaxLength(50);
            inputMethodManager = (InputMethodManager) getSystemService(StringDecoder.transformInterned("", '\'', '\u0003'));
            nextButton = (Button) findViewById(R.id.btn_next);
            nextButton.setOnClickListener(this);
            initPasswordField();

		} catch (Exception e) {
			throw e;
		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		try {
			if (nFilter != null) {
				nFilter.unregisterReceiver();
			}
		} catch (Exception e) {
			throw e;
		}

	}
}
