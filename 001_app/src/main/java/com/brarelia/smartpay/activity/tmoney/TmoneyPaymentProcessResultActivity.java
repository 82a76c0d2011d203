package com.brarelia.smartpay.activity.tmoney;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.def.FanClubAgreeVO;
import com.brarelia.smartpay.renewal.def.Utils;
import com.brarelia.smartpay.renewal.view.FanClubAgreeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.dorrivio.smartpay.api.request.sclub.FacClubAgreeMainRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.FanClubAgreeCallback;
import app.payment.FanClubAgreeListener;
import app.text.StringDecoder;
import app.payment.BackPressClickListener3;
import app.payment.FanclubAgreeClickListener;

public class TmoneyPaymentProcessResultActivity extends SecureActivity {
	public static String SR_CODE_TYPE = StringDecoder.transformInterned("", '\u00c4', '\u0003');
	private final static String simpleClassName = TmoneyPaymentProcessResultActivity.class.getSimpleName();

	private View titleBar;
	private ImageView titleImage;
	private TextView titleText;
	private Button leftButton;
	private Button rightButton;
	
	private String cardName;
	private String cardNumber;
	private String regStoreName;
	private String regDate;
	private long 	 longExtra;
	private String amount;

	public ScrollView resultScrollView = null;
	public Button nextButton = null;
	public FanClubAgreeView fanClubAgreeView = null;

	private FanClubAgreeView.OnOpenAgreeListener openAgreeListener = new FanClubAgreeListener(this);




	private void setupFocusOrder() {
		try {
			titleText.setNextFocusRightId(R.id.tv_desc_payment_process_1);
			titleText.setNextFocusDownId(R.id.tv_desc_payment_process_1);
			rightButton.setNextFocusLeftId(R.id.btn_next);
			rightButton.setNextFocusUpId(R.id.btn_next);
			
			findViewById(R.id.tv_desc_payment_process_1).setNextFocusLeftId(R.id.tv_title);
			findViewById(R.id.tv_desc_payment_process_1).setNextFocusUpId(R.id.tv_title);
			findViewById(R.id.tv_desc_payment_process_1).setNextFocusDownId(R.id.tv_pay_result_card_name);
			findViewById(R.id.tv_desc_payment_process_1).setNextFocusRightId(R.id.tv_pay_result_card_name);

			findViewById(R.id.tv_pay_result_card_name).setNextFocusLeftId(R.id.tv_desc_payment_process_1);
			findViewById(R.id.tv_pay_result_card_name).setNextFocusUpId(R.id.tv_desc_payment_process_1);
			findViewById(R.id.tv_pay_result_card_name).setNextFocusDownId(R.id.tv_pay_result_card_name);
			findViewById(R.id.tv_pay_result_card_name).setNextFocusRightId(R.id.tv_pay_result_card_name);

			findViewById(R.id.tv_pay_result_card_name).setNextFocusLeftId(R.id.tv_pay_result_card_name);
			findViewById(R.id.tv_pay_result_card_name).setNextFocusUpId(R.id.tv_pay_result_card_name);
			findViewById(R.id.tv_pay_result_card_name).setNextFocusDownId(R.id.tv_pay_result_card_num);
			findViewById(R.id.tv_pay_result_card_name).setNextFocusRightId(R.id.tv_pay_result_card_num);

			findViewById(R.id.tv_pay_result_card_num).setNextFocusLeftId(R.id.tv_pay_result_card_name);
			findViewById(R.id.tv_pay_result_card_num).setNextFocusUpId(R.id.tv_pay_result_card_name);
			findViewById(R.id.tv_pay_result_card_num).setNextFocusDownId(R.id.tv_pay_result_reg_store_name);
			findViewById(R.id.tv_pay_result_card_num).setNextFocusRightId(R.id.tv_pay_result_reg_store_name);

			findViewById(R.id.tv_pay_result_reg_store_name).setNextFocusLeftId(R.id.tv_pay_result_card_num);
			findViewById(R.id.tv_pay_result_reg_store_name).setNextFocusUpId(R.id.tv_pay_result_card_num);
			findViewById(R.id.tv_pay_result_reg_store_name).setNextFocusDownId(R.id.tv_pay_result_amount);
			findViewById(R.id.tv_pay_result_reg_store_name).setNextFocusRightId(R.id.tv_pay_result_amount);

			findViewById(R.id.tv_pay_result_amount).setNextFocusLeftId(R.id.tv_pay_result_reg_store_name);
			findViewById(R.id.tv_pay_result_amount).setNextFocusUpId(R.id.tv_pay_result_reg_store_name);
			findViewById(R.id.tv_pay_result_amount).setNextFocusDownId(R.id.tv_pay_result_reg_date);
			findViewById(R.id.tv_pay_result_amount).setNextFocusRightId(R.id.tv_pay_result_reg_date);
			
			findViewById(R.id.tv_pay_result_reg_date).setNextFocusLeftId(R.id.tv_pay_result_amount);
			findViewById(R.id.tv_pay_result_reg_date).setNextFocusUpId(R.id.tv_pay_result_amount);
			findViewById(R.id.btn_next).setNextFocusDownId(R.id.btn_title_right);
			findViewById(R.id.btn_next).setNextFocusRightId(R.id.btn_title_right);


			titleText.requestFocus();
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void bindResultViews( ) {
		L.e(simpleClassName, StringDecoder.decode("", '\u00b9', '\u0010', '\0') );

		initTitleBar();

		String desc = StringDecoder.decode("", '\u0099', '\u00c1', '\u0001') + "";

		TextView desc1 = (TextView)findViewById(R.id.tv_desc_payment_process_1);
		desc1.setText(Html.fromHtml(desc));
		
		String realFirst4Card = cardNumber.substring(0,4);
		String realLast4Card = cardNumber.substring(12,cardNumber.length()-1);
		
		((TextView)findViewById(R.id.tv_pay_result_card_name)).setText(cardName);

		// Masked card number: first four digits, mask, tail digits, suffix
		String maskingCardNumber = null;
		if(cardNumber.length()>=16){
			maskingCardNumber = realFirst4Card + StringDecoder.transformInterned("", '\u0093', '\u0003')
					+ realLast4Card + StringDecoder.transformInterned("", 'f', '\u0005');
		}else{
			maskingCardNumber = realFirst4Card + StringDecoder.transformInterned("", '@', '\u0004')
					+ realLast4Card + StringDecoder.transformInterned("", 'V', '\u0002');
		}
		((TextView)findViewById(R.id.tv_pay_result_card_num)).setText( maskingCardNumber);

		((TextView)findViewById(R.id.tv_pay_result_reg_store_name)).setText(regStoreName);

		((TextView)findViewById(R.id.tv_pay_result_amount)).setText(""+amount+StringDecoder.transformInterned("", '\u00e9', '\u0003'));

		((TextView)findViewById(R.id.tv_pay_result_reg_date)).setText(regDate);

		((TextView)findViewById(R.id.tv_pay_result_card_name)).setContentDescription(StringDecoder.transformInterned("", '\u00b2', '\u0003')+cardName);

		((TextView)findViewById(R.id.tv_pay_result_card_num))
		.setContentDescription(StringDecoder.decode("", '\u00ee', '\u009e', '\u0002') + maskingCardNumber);

		((TextView)findViewById(R.id.tv_pay_result_reg_store_name))
		.setContentDescription(StringDecoder.transformInterned("", 't', '\u0001')+regStoreName);

		((TextView)findViewById(R.id.tv_pay_result_amount)).setContentDescription
		(StringDecoder.decode("", '\u00a2', '9', '\u0002')+amount+StringDecoder.decode("", '\u00c4', 'd', '\u0003'));

		if(regDate != null && regDate.length() >  0){
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.transformInterned("", '\u009e', '\u0003'));
				Date date = sdf.parse(regDate);
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);

				String contentDescription = (""
						+StringDecoder.transformInterned("", 'm', '\u0004')+cal.get(Calendar.YEAR)+StringDecoder.decode("", '\n', 'p', '\0')+ (cal.get(Calendar.MONTH) + 1)
						+StringDecoder.transformInterned("", '\u00d3', '\u0002')+cal.get(Calendar.DAY_OF_MONTH)+ StringDecoder.decode("", '\u001e', 'E', '\0')+cal.get(Calendar.HOUR)
						+ StringDecoder.decode("", '\u00fc', 'H', '\u0003')+cal.get(Calendar.MINUTE)+StringDecoder.transformInterned("", '\u00fe', '\u0005')
						+cal.get(Calendar.SECOND)+ StringDecoder.decode("", 'X', '\u00ab', '\u0002'));
				((TextView)findViewById(R.id.tv_pay_result_reg_date)).setContentDescription(contentDescription);
				L.e(TAG, StringDecoder.transformInterned("", '\u00d6', '\u0005')+contentDescription);

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		resultScrollView = (ScrollView)findViewById(R.id.tmoney_pay_result_sv);
		nextButton = (Button)findViewById(R.id.tmoney_pay_result_btn_next);
			nextButton.setOnClickListener(new FanclubAgreeClickListener(this));

			fanClubAgreeView = (FanClubAgreeView)findViewById(R.id.fanclub_agree_view);

		String value = SHSmartPay.mpd.getFanclubAgree();
		if(value  == null || value.length() <=0 ) {
			if(SHSmartPay.isChild){
				fanClubAgreeView.setVisibility(View.VISIBLE);
				fanClubAgreeView.setOnOpenAgreeListener(openAgreeListener);
			}
		}else {
			if(!StringDecoder.transformInterned("", '\u00d0', '\u0005').equals(value)) {
				fanClubAgreeView.setVisibility(View.GONE);
			}else {
				if(!SHSmartPay.isChild){
					fanClubAgreeView.setVisibility(View.VISIBLE);
					fanClubAgreeView.setOnOpenAgreeListener(openAgreeListener);
				}
			}
		}
	}

	public final void sendFanClubAgreement() {
		try {
			FanClubAgreeVO fanClubAgreeVO = fanClubAgreeView.getFanClubAgreeVO();
			L.e(StringDecoder.decode("", 'Y', '\u00ca', '\u0001') + fanClubAgreeVO);

			Utils.fanServerChange();
			FacClubAgreeMainRequest request = new FacClubAgreeMainRequest(this);
			request.setClnn(SHSmartPay.agreeEncClnn);
			request.setCtn(Utils.getPhoneNum(this));
			request.setDeviceType(StringDecoder.decode("", '\u00c3', '\u0097', '\0'));
			request.setUeGef(StringDecoder.transformInterned("", '\u00dd', '\u0001'));
			request.setShpMktGeF(fanClubAgreeVO.getShpMktGeF());
			request.setMoHpGeF(fanClubAgreeVO.getMoHpGeF());
			request.setMoEmGeF(fanClubAgreeVO.getMoEmGeF());
			request.setMoSmsGeF(fanClubAgreeVO.getMoSmsGeF());
			request.setCreIfGtrGeF(fanClubAgreeVO.getCreIfGtrGeF());
			APICaller caller = new APICaller(this);
			caller.sendRequest(request, true, true, new FanClubAgreeCallback(this, caller));

		} catch (Exception e) {
			Utils.appCardServerChange();
			onBackPressed();
		}
	}


	private void initTitleBar() {
		titleBar = 		 (View)	  	 findViewById(R.id.ic_title_bar);
		titleText = 	 (TextView) 	titleBar.findViewById(R.id.tv_title);
		titleImage =  	 (ImageView) titleBar.findViewById(R.id.iv_title_img);
		titleImage.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);

		leftButton =  	 (Button)	titleBar.findViewById(R.id.btn_title_left);
		leftButton.setVisibility(View.GONE);

		rightButton =  	 (Button)	titleBar.findViewById(R.id.btn_title_right);
		displayTitleBar(this, rightButton);

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new BackPressClickListener3(this));
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(TmoneyPaymentProcessResultActivity.this, TmoneyPrepaidGiftActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tmoney_payment_process_result);
		try {
			SHSmartPay.ActionLogging(this, StringDecoder.transformInterned("", '\u00a4', '\0'));
		}catch(Exception e) {
			e.printStackTrace();
		}

		try {
			L.p(simpleClassName, StringDecoder.transformInterned("", '\u00c9', '\u0004'));

			 cardName 		= getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00fe', '\u0002'));
			 cardNumber 	= getIntent().getStringExtra(StringDecoder.decode("", '\u0087', '\u0085', '\u0002'));
			 regStoreName 	= getIntent().getStringExtra(StringDecoder.transformInterned("", 'Y', '\u0005'));
			 regDate 	= getIntent().getStringExtra(StringDecoder.decode("", '\u0010', '\u00fd', '\0'));
			 longExtra 		= getIntent().getLongExtra(StringDecoder.transformInterned("", '\u0012', '\u0005'), 0L);
			 amount = getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00b9', '\u0002'));

		} catch(NullPointerException e) {
			e.printStackTrace();
		}

		bindResultViews();
		
		setTitleText(titleText, R.string.activity_title_012);

		setupFocusOrder();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// accessors that the listeners call
	public static View getContentView(TmoneyPaymentProcessResultActivity activity) {
		return activity.resultScrollView;
	}

	public static void proceedAfterAgree(TmoneyPaymentProcessResultActivity activity) {
		activity.sendFanClubAgreement();
	}
}
