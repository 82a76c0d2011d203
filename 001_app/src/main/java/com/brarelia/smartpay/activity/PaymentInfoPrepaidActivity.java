package com.brarelia.smartpay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.fido.FidoBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import kr.co.dorrivio.smartpay.api.request.appcard.ArsAuthFanCardRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.ChargePaymentRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.GitgPaymentRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import app.payment.PrepaidToggleClickListener;
import payment.ArsAuthCallback;
import app.payment.PrepaidCancelClickListener;
import app.payment.PrepaidStopDialogListener;
import app.payment.PrepaidResultClickListener;
import payment.ChargePaymentCallback;
import app.payment.DeviceUtils;
import payment.GiftPaymentCallback;
import app.payment.PrepaidNFilterListener;
import app.payment.SelectToggleListener;
import app.payment.PasswordTextWatcher;
import app.payment.PrepaidActivityRunnable;
import payment.PwInputTouchListener;
import app.text.StringDecoder;

/**
 * 선불카드 결제 페이지
 */

@EActivity
public class PaymentInfoPrepaidActivity extends FidoBase implements RadioGroup.OnCheckedChangeListener {
	public final String logTag = PaymentInfoPrepaidActivity.class.getSimpleName();
	
	@ViewById(R.id.tv_title)
	public TextView tvTitleName;
	@ViewById(R.id.iv_title_img)
	public ImageView ivTitle;
	@ViewById(R.id.btn_title_left)
	public Button btnTitleLeft;
	@ViewById(R.id.btn_title_right)
	public Button btnTitleRight;
	@ViewById(R.id.ll_pwd)
	public TableRow rowPW;
	@ViewById(R.id.tv_phone_auth_pay_title)
	public TextView tvTitleAuthPay;
	@ViewById(R.id.tv_phone_auth_reg_date_title)
	public TextView tvTitleRegDate;
	@ViewById(R.id.tv_card_name_title)
	public TextView tvTitlePayType;
	@ViewById(R.id.tr_card_num)
	public TableRow trCardNum;
	@SystemService
	public InputMethodManager imm;

	private APICaller apiCaller = null;
	public SHSmartPay smartPay;
	public NFilter nFilter;
	public EditText pwInput;

	public int tranId;
	private int payMethodType;
	public boolean fidoSkipFlag = false;
	public boolean giftFlag = false;
	public long cardIdLong = 0L;
	private String pointPlusFlag = StringDecoder.decodeShifted("", '\u00f9', '\u00eb', '\u0003');
	private String regDate;
	private String cardNumber;
	private String cardNameSource;
	private String cardNumSource;

	public String giftMessage = "";
	public String storeName;

	private String pwInputText = null;
	private String payMethodKind;
	private String payAmountText;
	private String payKindCode = StringDecoder.decode("", '\u0015', '\u0002');
	private String pointPlusMsg = null;
	private int pwdLength = 0;
	
	public static final int PASSWORD_MIN = 6;
	public static final int PASSWORD_MAX = 6;

	public int payAmount;
	public int cardType;
	public int prepaidStatus;
	public int imageStyle;
	private String fidoRqCode = null;

	private long lastTitleLeftClick = 0L;
	private long lastTitleRightClick = 0L;
	private String pkiPayTag;
	private String payMethodTag;
	private String arsPayTag;
	private String fidoPaymentTag;
	private String fidoArsPayTag;
	private String certOtpPayTag;
	private String certTouchOnPayTag;
	// 선택된 결제 수단
	private String payPwdTag = "";
	public String payTypeCode = "";
	public String phoneNumber = "";
	private RadioGroup paymentTypeGroup;
	private View keyboardView;
	private TextView tvPayDesc;
	private String fidoPwdTag;
	public String giftTitleText = "";
	public Button applyPplsButton;
	public Button noApplyPplsButton;
	private LinearLayout pointPlusContainer;
	private String arsTranId = "";

	private int fidoMode;

	private DecimalFormat amountFormat;

	private int payState;

	private int authState;

	private int inputState;

	public String paymentParam = "";

	private int ctsZcd;

	public String fidoRegCode = "";
	public int fidoPwdCode = 3200;

	private String payPassword;

	private boolean fidoSetFlag = false;
	
	private void initTitleButtons(){
		btnTitleLeft.setVisibility(View.VISIBLE);
		btnTitleLeft.setBackgroundResource(R.drawable.selector_btn_title_cancel);
		btnTitleRight.setVisibility(View.VISIBLE);
		btnTitleRight.setBackgroundResource(R.drawable.selector_btn_title_next);
	}
	
	private boolean skipResumeFlag = false;
	private void initFocusOrder(){
		try{
			tvTitleName.setNextFocusRightId(R.id.btn_title_left);
			tvTitleName.setNextFocusDownId(R.id.btn_title_left);

			btnTitleLeft.setNextFocusLeftId(R.id.tv_title);
			btnTitleLeft.setNextFocusUpId(R.id.tv_title);
			btnTitleLeft.setNextFocusDownId(R.id.tv_desc_payment_process);
			btnTitleLeft.setNextFocusRightId(R.id.tv_desc_payment_process);

			btnTitleRight.setNextFocusLeftId(R.id.btn_next);
			btnTitleRight.setNextFocusUpId(R.id.btn_next);

			findViewById(R.id.tv_desc_payment_process).setNextFocusLeftId(R.id.btn_title_left);
			findViewById(R.id.tv_desc_payment_process).setNextFocusUpId(R.id.btn_title_left);
			findViewById(R.id.tv_desc_payment_process).setNextFocusDownId(R.id.tv_phone_auth_storename);
			findViewById(R.id.tv_desc_payment_process).setNextFocusRightId(R.id.tv_phone_auth_storename);

			findViewById(R.id.tv_phone_auth_storename).setNextFocusLeftId(R.id.tv_desc_payment_process);
			findViewById(R.id.tv_phone_auth_storename).setNextFocusUpId(R.id.tv_desc_payment_process);
			findViewById(R.id.tv_phone_auth_storename).setNextFocusDownId(R.id.tv_phone_auth_pay_amount);
			findViewById(R.id.tv_phone_auth_storename).setNextFocusRightId(R.id.tv_phone_auth_pay_amount);

			findViewById(R.id.tv_phone_auth_pay_amount).setNextFocusLeftId(R.id.tv_phone_auth_storename);
			findViewById(R.id.tv_phone_auth_pay_amount).setNextFocusUpId(R.id.tv_phone_auth_storename);
			findViewById(R.id.tv_phone_auth_pay_amount).setNextFocusDownId(R.id.tv_phone_auth_reg_date);
			findViewById(R.id.tv_phone_auth_pay_amount).setNextFocusRightId(R.id.tv_phone_auth_reg_date);

			findViewById(R.id.tv_phone_auth_reg_date).setNextFocusLeftId(R.id.tv_phone_auth_pay_amount);
			findViewById(R.id.tv_phone_auth_reg_date).setNextFocusUpId(R.id.tv_phone_auth_pay_amount);
			findViewById(R.id.tv_phone_auth_reg_date).setNextFocusDownId(R.id.spinner_mob_provider);
			findViewById(R.id.tv_phone_auth_reg_date).setNextFocusRightId(R.id.spinner_mob_provider);

			findViewById(R.id.spinner_mob_provider).setNextFocusLeftId(R.id.tv_phone_auth_reg_date);
			findViewById(R.id.spinner_mob_provider).setNextFocusUpId(R.id.tv_phone_auth_reg_date);

			findViewById(R.id.tv_payment_pw_input).setNextFocusDownId(R.id.btn_next);
			findViewById(R.id.tv_payment_pw_input).setNextFocusRightId(R.id.btn_next);

			findViewById(R.id.btn_next).setNextFocusLeftId(R.id.tv_payment_pw_input);
			findViewById(R.id.btn_next).setNextFocusUpId(R.id.tv_payment_pw_input);
			findViewById(R.id.btn_next).setNextFocusDownId(R.id.btn_title_right);
			findViewById(R.id.btn_next).setNextFocusRightId(R.id.btn_title_right);

			tvTitleName.requestFocus();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
	private void initRadioButtons(){
		radioButtons.add((RadioButton) findViewById(R.id.btn_payment_type_pw));
		radioButtons.add((RadioButton) findViewById(R.id.btn_payment_type_pw_fido));
		radioButtons.add((RadioButton) findViewById(R.id.btn_payment_type_ars));
		radioButtons.add((RadioButton) findViewById(R.id.btn_payment_type_ars_fido));
		radioButtons.add((RadioButton) findViewById(R.id.btn_payment_type_otp));
		radioButtons.add((RadioButton) findViewById(R.id.btn_payment_type_touchon));
		radioButtons.add((RadioButton) findViewById(R.id.btn_payment_type_traffic));
		radioButtons.add((RadioButton) findViewById(R.id.btn_payment_type_cert));
	}
	
	private boolean isFidoPayment(){
		return StringDecoder.decode("", '\u00fb', '\u0003').equals(payTypeCode) && fidoRegCode != null && StringDecoder.decode("", 'I', '\u0004').equals(fidoRegCode);
	}
	
	private void initPaymentMethodTexts(){
		payMethodTag = getString(R.string.payment_method_pwd);
		arsPayTag = getString(R.string.payment_method_pwd_ars);
		fidoPaymentTag = getString(R.string.payment_method_pwd_fido);
		fidoArsPayTag = getString(R.string.payment_method_pwd_fido_ars);
		pkiPayTag = getString(R.string.payment_method_pki);
		fidoPwdTag = getString(R.string.payment_method_touchon);
		certTouchOnPayTag = getString(R.string.payment_method_certi_touchon); 
		certOtpPayTag = getString(R.string.payment_method_certi_otp);
	}
	
	
	
	private TextWatcher pwdTextWatcher = new PasswordTextWatcher(this);

	/**
	 * 지문 결제가 가능하면 FIDO 인증을, 아니면 보안 키패드를 띄운다.
	 */
	public final void showPasswordPad(EditText editText) {
		if (지문등록결제여부() && !mFidoProcChangePwdList.containsKey(fidoPwdCode)) {
			if (fidoMode == 1) {
				fidoExcute(FIDO_AUTHOTICATION, mFidoLCD_비대면원격결제);
			} else {
				fidoExcute(FIDO_AUTHOTICATION, mFidoLCD_앱카드온라인결제);
			}
			return;
		}
		editText.setText("");
		hideAllSoftInputKeyPad();
		if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
			nFilter.nFilterClose(View.GONE);
		}
		nFilter.setFieldName(StringDecoder.decode("", '\t', '\u0004'));
		nFilter.setMaxLength(PASSWORD_MAX);
		nFilter.setOnClickListener(new PrepaidNFilterListener(this));
		new Handler().postDelayed(new PrepaidActivityRunnable(this), 100L);
	}

	private void showRadioByTag(String tag) {
		Enumeration<RadioButton> enumeration = Collections.enumeration(radioButtons);
		while (enumeration.hasMoreElements()) {
			RadioButton radioButton = (RadioButton) enumeration.nextElement();
			if (tag.equals(radioButton.getTag())) {
				radioButton.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	
	private void submitPayment(){
		
		if (payMethodTag.equals(payPwdTag) || fidoPaymentTag.equals(payPwdTag)) {
			if (fidoSetFlag || (this.pwInput.length() >= PASSWORD_MIN && this.pwInput.length() <= PASSWORD_MAX)) {
				if (fidoSetFlag || checkPayPwdDate(SecureActivity.CallerTypeForCheckPayPwdDate.PaymentInfoAuthActivity)) {
					if (StringDecoder.decodeShifted("", '\u008d', 'y', '\0').equals(payTypeCode)) {
						requestCharge();
					} else {
						requestGift();
					}
				}

			} else {
				UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd, R.string.payment_pwd_input_check, false);
			}
		} else {
			if (arsPayTag.equals(payPwdTag) || fidoArsPayTag.equals(payPwdTag)) {
				if (fidoSetFlag || (
						this.pwInput.length() >= PASSWORD_MIN 
						&& this.pwInput.length() <= PASSWORD_MAX)) {
					if (fidoSetFlag || checkPayPwdDate(SecureActivity.CallerTypeForCheckPayPwdDate.PaymentInfoAuthActivity)) {
						callAPIArs();
					}
				} else {
					UIUtil.singleButtonDialog(this, R.string.dialog_payment_pwd, R.string.payment_pwd_input_check, false);
				}
			} else {
				callAPIPayCardWithCertification();
			}

		}
	}
	
	private void bindPaymentInfo() {
		L.e(logTag, StringDecoder.decode("", '\u00db', '\u0002'));

		String title = "";
		StringBuilder sb;
		
		if (payKindCode.equals(StringDecoder.decode("", '\u008b', '\u0003'))) {
			sb = new StringBuilder();
			
			if(SHSmartPay.isPayonMem == 1){
				sb.append(StringDecoder.decode("", '\u00ba', '\0'));
				sb.append(StringDecoder.decode("", '\u0011', '\u0001'));
				sb.append(StringDecoder.decode("", 'c', '\u0002'));
				title = sb.toString();
			}else{
				sb.append(StringDecoder.decodeShifted("", '\u00ae', '\u00ed', '\u0002'));
				sb.append(StringDecoder.decode("", '\u00ac', '\u0003'));
				sb.append(StringDecoder.decode("", ';', '\u0004'));
				sb.append(StringDecoder.decode("", 'k', '\u0004'));
				sb.append(StringDecoder.decodeShifted("", '\u00d2', 'U', '\u0003'));
				title = sb.toString();
			}
			
		} else {
			sb = new StringBuilder();
			sb.append(StringDecoder.decode("", '\u0094', '\u0003'));
			sb.append(StringDecoder.decode("", '\u00b0', '\u0005'));
			sb.append(StringDecoder.decode("", '}', '\u0002'));
			title = sb.toString();
		}

		if (this.isFidoPayment()) {
			((TextView) findViewById(R.id.tv_card_name)).setText(getResources().getString(R.string.content_desc_013_014));
		} else {
			((TextView) findViewById(R.id.tv_card_name)).setText(cardNameSource);
			((TextView) findViewById(R.id.tv_card_num)).setText(cardNumSource);
		}
		((TextView) findViewById(R.id.tv_desc_payment_process)).setText(Html.fromHtml(title));
		((TextView) findViewById(R.id.tv_phone_auth_storename)).setText(storeName);
		(findViewById(R.id.tv_phone_auth_pay_engYcd)).setVisibility(View.GONE);
		if (this.isFidoPayment()) {
			((TextView) findViewById(R.id.tv_phone_auth_pay_amount)).setText(NewPayMount(this.payAmount) + StringDecoder.decodeShifted("", '|', '{', '\u0001'));
		} else {
			((TextView) findViewById(R.id.tv_phone_auth_pay_amount)).setText(NewPayMount(this.payAmount) + StringDecoder.decode("", '\u00ec', '\0'));
		}
		((TextView) findViewById(R.id.tv_phone_auth_reg_date)).setText(regDate);
		
		if (StringDecoder.decode("", '\u00fa', '\u0001').equals(pointPlusFlag)) {
			findViewById(R.id.ll_point_plus_container).setVisibility(View.VISIBLE);
			if (pointPlusMsg != null && !"".equals(pointPlusMsg)) {
				((TextView) findViewById(R.id.tv_point_plus_msg)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_point_plus_msg)).setText(StringDecoder.decode("", '\u00ff', '\u0001') + pointPlusMsg);
			} else {
				((TextView) findViewById(R.id.tv_point_plus_msg)).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.ll_point_plus_container).setVisibility(View.GONE);
		}

		applyPplsButton = (Button) findViewById(R.id.btn_apply_ppls);
		applyPplsButton.setOnClickListener(new PrepaidToggleClickListener(this));
		applyPplsButton.setSelected(false);
		noApplyPplsButton = (Button) findViewById(R.id.btn_no_apply_ppls);
		noApplyPplsButton.setOnClickListener(new SelectToggleListener(this));
		noApplyPplsButton.setSelected(true);

		L.e(logTag, StringDecoder.decodeShifted("", '\u00ea', '\u00c6', '\u0002') + 지문등록결제여부());
		L.e(logTag, StringDecoder.decode("", '\u00a7', '\0') + !mFidoProcChangePwdList.containsKey(Integer.valueOf(fidoPwdCode)));

		paymentTypeGroup = (RadioGroup) findViewById(R.id.payment_type_group);
		paymentTypeGroup.setOnCheckedChangeListener(this);
		
		initRadioButtons();
		
		pwInput = (EditText) findViewById(R.id.tv_payment_pw_input);
		if (
				(mpd.getFidoSupportDevice().equals(mFideSupDeviceTrue)
						&& mpd.getmFidoFobbiden() == 1)) {
			pwInput.setHint(R.string.fido_appcard_hint);
		} else {
			pwInput.setHint(R.string.payment_method_pwd);
		}

		// 시스템 키보드 대신 보안 키패드로만 입력
		pwInput.setInputType(InputType.TYPE_NULL);
		pwInput.setTransformationMethod(new PasswordTransformationMethod());

		if (payKindCode.equals(StringDecoder.decodeShifted("\f", '\r', '\u0017', '\u0001'))) {
			if(SHSmartPay.isPayonMem == 1){
				showRadioByTag(pkiPayTag);
				paymentTypeGroup.check(radioButtons.get(7).getId());
				rowPW.setVisibility(View.GONE);
			}else{
				if (
						(mpd.getFidoSupportDevice().equals(mFideSupDeviceTrue)
								&& mpd.getmFidoFobbiden() == 1)
						) {
					showRadioByTag(fidoArsPayTag);
					paymentTypeGroup.check(radioButtons.get(3).getId());
				} else {
					showRadioByTag(arsPayTag);
					paymentTypeGroup.check(radioButtons.get(2).getId());
				}
				showRadioByTag(pkiPayTag);
				rowPW.setVisibility(View.VISIBLE);
			}
		} else {
			if (
					(mpd.getFidoSupportDevice().equals(mFideSupDeviceTrue)
							&& mpd.getmFidoFobbiden() == 1)
					) {
				showRadioByTag(fidoPaymentTag);
				paymentTypeGroup.check(radioButtons.get(1).getId());
			} else {
				showRadioByTag(payMethodTag);
				paymentTypeGroup.check(radioButtons.get(0).getId());
			}
			showRadioByTag(pkiPayTag);
		}

		pwInput.setOnTouchListener(new PwInputTouchListener(this));
		pwInput.addTextChangedListener(pwdTextWatcher);
		
		if(StringDecoder.decode("", '\u00f0', '\u0001').equals(payTypeCode)) {
			findViewById(R.id.ll_gift_desc).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * view 결제 금액.
	 */
	public String NewPayMount(int payAmount) {
		return new DecimalFormat(StringDecoder.decodeShifted("", '\u00cf', '\u00b5', '\u0003')).format(payAmount);
	}

	public void callAPIArs() {
		try {
			ArsAuthFanCardRequest request = new ArsAuthFanCardRequest(this);
			request.setCardID(this.cardIdLong);
			request.setSmartPwd(this.payPassword);
			if (fidoSetFlag) {
				request.setCtsZcd(1);
				request.setAppcFidoRqSceId(PaymentInfoAuthActivity.class.getSimpleName());
				request.setAppcFidoZcd(StringDecoder.decode("", '\u00cc', '\u0001'));
				request.setAppcFidoSvTsId(getmAppcFidoSvTsId());
				request.setTrId(getmTrId());
			} else {
				request.setCtsZcd(0);
			}
			request.setTranAmt(this.payAmount);

			if(StringDecoder.decodeShifted("", '\u00c6', '\u00cb', '\u0002').equals(payTypeCode)) {
				request.setArsReqZcd(StringDecoder.decodeShifted("", '\u00f6', '\u0082', '\u0003'));
			}else{
				request.setArsReqZcd(StringDecoder.decode("", '\u00c0', '\0'));
			}
			new APICaller(this).sendRequest(request, true, new ArsAuthCallback(this));
		} catch (Exception e) {
			L.e(logTag, e.getLocalizedMessage(), e);
		}
	}
	
	public void callAPIPayCardWithCertification() {
		
		Intent certIntent = new Intent(this, NewCertPaymentListActivity.class);
		certIntent.putExtra(StringDecoder.decode("", 'v', '\u0004'), cardIdLong);
		certIntent.putExtra(StringDecoder.decodeShifted("", '\u0088', '\u008e', '\u0003'), tranId);
		certIntent.putExtra(StringDecoder.decode("", '\u00e8', '\u0002'), Long.valueOf(payAmount));
		certIntent.putExtra(StringDecoder.decode("", '6', '\u0003'), storeName);
		certIntent.putExtra(StringDecoder.decodeShifted("", '\u0094', '\u0017', '\u0001'), cardNumber);
		certIntent.putExtra(StringDecoder.decodeShifted("", '\u00c7', 'A', '\u0002'), pointPlusFlag);
		certIntent.putExtra(StringDecoder.decode("", '|', '\0'), fidoSkipFlag);
		certIntent.putExtra(StringDecoder.decode("", '\u00fc', '\u0004'), giftFlag);
		certIntent.putExtra(StringDecoder.decode("", '\u00e7', '\0'), imageStyle);
		certIntent.putExtra(StringDecoder.decodeShifted("", 'a', '\u0019', '\0'), cardType);
		certIntent.putExtra(StringDecoder.decode("", '\u00b2', '\0'), prepaidStatus);
		certIntent.putExtra(StringDecoder.decodeShifted("", '\u0006', '3', '\0'), getIntent().getStringExtra(
				StringDecoder.decodeShifted("", 'o', 'v', '\u0001')));
		certIntent.putExtra(StringDecoder.decodeShifted("", '~', '\u0091', '\u0003'), fidoRqCode);
		if(StringDecoder.decode("", '\u00ba', '\u0001').equals(payTypeCode)) {
			certIntent.putExtra(StringDecoder.decode("", '\u00ba', '\u0001'), 9300);
		}else{
			certIntent.putExtra(StringDecoder.decodeShifted("", '[', '\u00a3', '\0'), 9301);
			certIntent.putExtra(StringDecoder.decode("", '1', '\0'), phoneNumber);
			certIntent.putExtra(StringDecoder.decode("", '\u0088', '\u0005'), giftMessage);
			certIntent.putExtra(StringDecoder.decode("", '%', '\u0003'), giftTitleText);
		}
		certIntent.putExtra(StringDecoder.decode("", ':', '\u0001'), paymentParam);
		certIntent.putExtra(StringDecoder.decodeShifted("", '\u00fe', '4', '\0'), fidoRegCode);
		
		startActivity(certIntent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
		finish();
	}
	
	@Override
	public void changePwdFromFido() {
		super.changePwdFromFido();
		showPasswordPad(pwInput);
	}
	
	@Override
	public void fidoOk() {
		super.fidoOk();
		fidoRomoveBannUnitAndInitFailCount(fidoPwdCode);
		fidoSetFlag = true;
		submitPayment();
	}

	public void hideAllSoftInputKeyPad() {

		imm.hideSoftInputFromWindow(pwInput.getWindowToken(), 0);

	}

	/**
	 * 초기 view와 화면 이동시 리소스를 설정한다.
	 */
	public void initViews() {
		if (imageStyle != 0) {
			if (imageStyle == 3) {
				ivTitle.setBackgroundResource(R.drawable.mp_ident_088px_png);
				ivTitle.setVisibility(View.VISIBLE);
				tvTitleName.setVisibility(View.GONE);
			} else if (imageStyle == 4) {
				ivTitle.setBackgroundResource(R.drawable.tit_amorepacific);
				ivTitle.setVisibility(View.VISIBLE);
				tvTitleName.setVisibility(View.GONE);
			} else {
				// 해당 이미지 없는 부분 - 기본값
				ivTitle.setVisibility(View.GONE);
				tvTitleName.setVisibility(View.VISIBLE);
			}
		} else {
			ivTitle.setVisibility(View.GONE);
			tvTitleName.setVisibility(View.VISIBLE);
		}
		
		initTitleButtons();

	}

	/**
	 * nFilter결과 암호 화
	 */
	public void nFilterResult(NFilterTO result) {
		if (result.getFocus() == 660169175562888022L) {
			nFilter.nFilterClose(View.GONE);
		} else if (result.getFocus() == 7265331176354107495L) {
			nFilter.nFilterClose(View.GONE);
		} else if (result.getFocus() == -5743565934200411539L) {
			nFilter.nFilterClose(View.GONE);
		} else {
			String encData;
			String dummyData;
			if (result.getEncData() == null) {
				encData = "";
				dummyData = "";
			} else {
				encData = result.getEncData();
				dummyData = result.getDummyData();
			}

			int plain_len = dummyData.length();
			switch (plain_len) {
				case 0:
					dummyData = "";
					break;
				case 1:
					dummyData = StringDecoder.decode("", '\u001e', '\u0003');
					break;
				case 2:
					dummyData = StringDecoder.decode("", '\u00d6', '\u0003');
					break;
				case 3:
					dummyData = StringDecoder.decodeShifted("", '\u00da', '\u0082', '\u0002');
					break;
				case 4:
					dummyData = StringDecoder.decode("\u266b\u266c\u266d\u266e", '4', '\u0004');
					break;
				case 5:
					dummyData = StringDecoder.decodeShifted("\u26db\u26dc\u26dd\u26de\u26df", '=', '\u00cf', '\u0003');
					break;
				case 6:
					dummyData = StringDecoder.decodeShifted("", 'N', 'S', '\u0001');
					break;
				default:
					break;
			}

			String fieldName = new String(result.getFieldName());

			if (fieldName.equals(StringDecoder.decodeShifted("", '\u00e7', '\u00e6', '\u0001'))) {
				this.pwInput.setText(dummyData);
				this.payPassword = encData;
			}
		}
	}

	@Override
	public void onBackPressed() {
		L.e(logTag, StringDecoder.decode("", '\u00f4', '\u0001'));
		if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
			nFilter.nFilterClose(View.GONE);
			if (지문등록결제여부() && mFidoProcChangePwdList
					.containsKey(fidoPwdCode)) {
				mFidoProcChangePwdList.remove(Integer.valueOf(fidoPwdCode));
			}
		} else if (nFilter.isNFilterViewVisibility() == View.GONE) {
			L.p(logTag, StringDecoder.decode("", '\u00f3', '\u0004'));
			if (fidoSkipFlag) {
				UIUtil.doubleButtonDialog(PaymentInfoPrepaidActivity.this, R.string.payment_info, R.string.dialog_payment_cancel_msg_for_come_to_web,
									new PrepaidResultClickListener(PaymentInfoPrepaidActivity.this), false);
			} else {
				if (giftFlag)
					UIUtil.doubleButtonDialog(this, R.string.payment_info, R.string.dialog_payment_cancel_msg, new PrepaidCancelClickListener(this),
							R.string.btn_yes, R.string.btn_no, false);
				else
					UIUtil.doubleButtonDialog(this, R.string.payment_info, R.string.dialog_payment_cancel_msg, new PrepaidStopDialogListener(this),
							R.string.btn_yes, R.string.btn_no, false);
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		L.e(logTag, StringDecoder.decode("", '\u00df', '\u0001'));

		setContentView(com.brarelia.smartpay.R.layout.activity_paymentinfoprepaid);

		initPaymentMethodTexts();
		
		this.smartPay = (SHSmartPay) this.getApplicationContext();
		this.apiCaller = new APICaller(this);
		this.nFilter = new NFilter(this);

		this.nFilter.setViewTopLayoutable(false);
		this.nFilter.setPlainDataEnable(true);
		this.nFilter.setNoPadding(true);// 왼쪽 오른쪽 padding을 없앰.
		this.nFilter.registerReceiver();
		nFilter.setPublicKey(SHSmartPay.nPublicKey);

		try {
			SHSmartPay.ActionLogging(this, StringDecoder.decodeShifted("", '\u00c6', 'l', '\u0001'));
		} catch (Exception e) {
			e.printStackTrace();
		}

		amountFormat = new DecimalFormat(StringDecoder.decode("", 'e', '\u0002'));
		try {

			storeName = this.getIntent().getStringExtra(StringDecoder.decode("", '\u001b', '\u0002'));
			regDate = DeviceUtils.getTimestampString();

			cardIdLong = this.getIntent().getLongExtra(StringDecoder.decode("", '\u00b1', '\u0003'), 0L);
			cardNumSource = this.getIntent().getStringExtra(StringDecoder.decodeShifted("", '\u00e2', '\u00f2', '\u0003'));
			cardNameSource = this.getIntent().getStringExtra(StringDecoder.decode("", '1', '\u0005'));
			payKindCode = this.getIntent().getStringExtra(StringDecoder.decode("", '\u00f7', '\u0002'));
			payAmount = this.getIntent().getIntExtra(StringDecoder.decodeShifted("", '\u001e', '\u008a', '\0'), 0);

			payAmountText = this.getIntent().getStringExtra(StringDecoder.decode("", '\u001e', '\u0005'));
			pointPlusFlag = this.getIntent().getStringExtra(StringDecoder.decodeShifted("", '\u00bd', '\u00f1', '\0'));
			pointPlusMsg = this.getIntent().getStringExtra(StringDecoder.decodeShifted("", '{', 'A', '\u0002'));

			fidoSkipFlag = this.getIntent().getBooleanExtra(StringDecoder.decode("", '/', '\u0001'), false);
			giftFlag = this.getIntent().getBooleanExtra(StringDecoder.decodeShifted("", '\u009f', '=', '\0'), false);
			fidoRqCode = this.getIntent().getStringExtra(StringDecoder.decode("", 'j', '\u0003'));
			payMethodKind = this.getIntent().getStringExtra(StringDecoder.decode("", '+', '\0'));
			payTypeCode = this.getIntent().getStringExtra(StringDecoder.decode("", '\u0011', '\u0001'));
			phoneNumber = this.getIntent().getStringExtra(StringDecoder.decodeShifted("", '\u00b6', '\u00a2', '\u0001'));
			giftTitleText = this.getIntent().getStringExtra(StringDecoder.decode("", 'Z', '\u0003'));
			giftMessage = this.getIntent().getStringExtra(StringDecoder.decode("", 'H', '\u0003'));

			paymentParam = this.getIntent().getStringExtra(StringDecoder.decodeShifted("", '\u00ca', 'E', '\u0003'));
			fidoRegCode = this.getIntent().getStringExtra(StringDecoder.decode("", '\u00e0', '\u0004'));
			if (isFidoPayment()) {
				tvTitleAuthPay.setText(getResources().getString(R.string.content_desc_013_011));
				tvTitleRegDate.setText(getResources().getString(R.string.content_desc_013_012));
				((TextView) findViewById(R.id.tv_card_name)).setGravity(Gravity.LEFT);
				tvTitlePayType.setText(getResources().getString(R.string.content_desc_013_013));
				
				trCardNum.setVisibility(View.GONE);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
			onBackPressed();

		}

		initSetFido(this, fidoPwdCode);

		this.setmTranID(String.valueOf(this.tranId));

		bindPaymentInfo();
		initViews();
		this.setTitleText(tvTitleName, R.string.activity_title_012);
		((TextView) findViewById(R.id.tv_phone_auth_storename)).setContentDescription(StringDecoder.decode("", '\u00a6', '\u0005') + storeName);
		((TextView) findViewById(R.id.tv_phone_auth_pay_amount)).setContentDescription(StringDecoder.decode("", 'W', '\u0004')+payAmountText+StringDecoder.decode("", '\u00bf', '\u0004') );
		pwInput.setContentDescription(StringDecoder.decode("", '\u00ef', '\0')+getString(R.string.content_desc_common_security_keyboard));
		
		initFocusOrder();
	}

	@Override
	public void onDestroy() {
		try {
			/*
			 * Activity가 죽을때 메모리 해제 해주기.
			 */
			L.e(logTag, StringDecoder.decode("", '\u00de', '\u0003'));
			super.onDestroy();
			/*
			 * nFilter 해제
			 */
			if (this.nFilter != null) {
				this.nFilter.unregisterReceiver();
			}
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onPause() {
		try {
			L.e(logTag, StringDecoder.decode("", 'G', '\u0003'));
			super.onPause();
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onResume() {
		L.e(logTag, StringDecoder.decode("", 'b', '\u0001'));
		super.onResume();
		if(!skipResumeFlag){
			this.nFilter.setPublicKey(SHSmartPay.nPublicKey);
			this.pwInput.setEnabled(true);
		}
		skipResumeFlag = false;
		
		((EditText) findViewById(R.id.tv_payment_pw_input)).setText("");
	}

	@Click(R.id.btn_title_left)
	public void onTitleLeftClicked(){
		long now = System.currentTimeMillis();
		long elaps = Math.abs(lastTitleLeftClick - now);
		if (elaps < 500) {
			return;
		}

		lastTitleLeftClick = now;
		
		onBackPressed();
	}
	
	@Click({R.id.btn_title_right, R.id.btn_next })
	public void onTitleRightClicked(){
		long now = System.currentTimeMillis();
		long elaps = Math.abs(lastTitleRightClick - now);
		if (elaps < 500) {
			return;
		}

		lastTitleRightClick = now;
		
		submitPayment();
	}
	
	public void requestCharge() {
		try {
			ChargePaymentRequest request = new ChargePaymentRequest(this, fidoRegCode);
			request.setCardId(cardIdLong);
			request.setGiftAmt(payAmount);
			request.setStoreName(storeName);
			request.setCtsZcd(ctsZcd);
			request.setArsTranId(arsTranId);
			if(fidoSetFlag){ 
				request.setSmartPwd("");
				request.setAppcFidoRqSceId(PaymentInfoPrepaidActivity.class.getSimpleName());
				request.setAppcFidoZcd(StringDecoder.decode("", '\u0092', '\u0001'));
				request.setAppcFidoSvTsId(getmAppcFidoSvTsId());
				request.setTrId(getmTrId());
			}else if (fidoPaymentTag.equals(payPwdTag)) {
				request.setSmartPwd(payPassword);
				request.setCtsZcd(0);
			} else {
				request.setSmartPwd(payPassword);
			}
			APICaller caller = new APICaller(this);
			caller.sendRequest(request, true, new ChargePaymentCallback(this, caller));
		} catch (Exception e) {
			L.e(logTag, e.getLocalizedMessage(), e);
		}
	}

	public void requestGift() {
		try {
			GitgPaymentRequest request = new GitgPaymentRequest(this);
			request.setPhoneNm(phoneNumber);
			request.setCardId(cardIdLong);
			request.setGiftAmt(payAmount);

			request.setGiftMsg(giftMessage);
			request.setGiftTitle(giftTitleText);
			request.setStoreName(storeName);

			request.setCtsZcd(ctsZcd);
			request.setArsTranId(arsTranId);
			if(fidoSetFlag){ 
				request.setSmartPwd("");
				request.setAppcFidoRqSceId(PaymentInfoPrepaidActivity.class.getSimpleName());
				request.setAppcFidoZcd(StringDecoder.decode("", '\u00df', '\u0004'));
				request.setAppcFidoSvTsId(getmAppcFidoSvTsId());
				request.setTrId(getmTrId());
			}else if (fidoPaymentTag.equals(payPwdTag)) {
				request.setCtsZcd(0);
				request.setSmartPwd(payPassword);
			} else {
				request.setSmartPwd(payPassword);
			}
			new APICaller(this).sendRequest(request, true, new GiftPaymentCallback(this));
		} catch (Exception e) {
			L.e(logTag, e.getLocalizedMessage(), e);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.btn_payment_type_pw) {
			payPwdTag = payMethodTag;
			ctsZcd = 0;
			rowPW.setVisibility(View.VISIBLE);
		} else if (checkedId == R.id.btn_payment_type_pw_fido) {
			payPwdTag = fidoPaymentTag;
			rowPW.setVisibility(View.VISIBLE);
			if(mpd.getmFidoIsSetted().equals(StringDecoder.decodeShifted("", ' ', '\u00ca', '\0'))){
				ctsZcd = 1;
			}else{
				ctsZcd = 0;
			}
		} else if (checkedId == R.id.btn_payment_type_ars) {
			payPwdTag = arsPayTag;
			rowPW.setVisibility(View.VISIBLE);
			ctsZcd = 3;
		} else if (checkedId == R.id.btn_payment_type_ars_fido) {
			payPwdTag = fidoArsPayTag;
			rowPW.setVisibility(View.VISIBLE);
			if(mpd.getmFidoIsSetted().equals(StringDecoder.decode("", '\u0089', '\u0003'))){
				ctsZcd = 3;
			}else{
				ctsZcd = 0;
			}
		} else if (checkedId == R.id.btn_payment_type_otp) {
			payPwdTag = certOtpPayTag;
			rowPW.setVisibility(View.GONE);
		} else if (checkedId == R.id.btn_payment_type_touchon) {
			payPwdTag = fidoPwdTag;
			rowPW.setVisibility(View.GONE);
		} else if (checkedId == R.id.btn_payment_type_traffic) {
			payPwdTag = certTouchOnPayTag;
			rowPW.setVisibility(View.GONE);
		} else if (checkedId == R.id.btn_payment_type_cert) {
			payPwdTag = pkiPayTag;
			rowPW.setVisibility(View.GONE);
			ctsZcd = 2;
		}
	}
    
    
	/** The prepaid result flag that the fan card home page reads when the payment goes back to it. */
	public String resultFlag = "";
	/** True when the anti-malware engine runs for this payment (it is stopped when the screen is left). */
	public boolean isAppEsafer = false;

	public static NFilter getNFilter(PaymentInfoPrepaidActivity activity) {
		return activity.nFilter;
	}

	public static boolean isAppEsafer(PaymentInfoPrepaidActivity activity) {
		return activity.isAppEsafer;
	}

	public static Button getCardOption(PaymentInfoPrepaidActivity activity) {
		return activity.applyPplsButton;
	}

	public static Button getAccountOption(PaymentInfoPrepaidActivity activity) {
		return activity.noApplyPplsButton;
	}
}
