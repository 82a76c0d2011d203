package com.brarelia.smartpay.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvivio.nfilter.NFilter;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;
import app.payment.PwFieldTouchListener;
import app.payment.CardPwTextWatcher;
import app.payment.PwInputTouchListener;
import app.payment.PwFocusChangeListener;
import app.payment.PwFocusListener;
import app.payment.InputMode;
import app.payment.CardApiClient;

public class CardManagePWActivity extends SecureActivity implements View.OnClickListener {

	private final String logTag;
	private InputMethodManager	inputMethodManager;

	private APICaller apiCaller;
	private CardApiClient secureKeyHelper;
	public NFilter nFilter;

	private InputMode inputMode;
	private View titleBar;
	private TextView titleText;
	private Button titleLeftButton;
	private Button titleRightButton;
	private long lastClickTime;
	private int cardIndex;

	private String paymentPwEncData;
	private String cardPwEncData;

	public CardManagePWActivity() {
		super();
		logTag = CardManagePWActivity.class.getSimpleName();
		lastClickTime = 0;
		inputMode = InputMode.NUM;
		inputMethodManager = null;
		nFilter = null;
		secureKeyHelper = null;
	}

	private void initTitleBar() {
		titleBar = findViewById(R.id.ic_title_bar);

		titleText = (TextView) titleBar.findViewById(R.id.tv_title);		
		
		titleLeftButton = (Button) titleBar.findViewById(R.id.btn_title_left);			
		titleLeftButton.setOnClickListener(this);
		titleRightButton = (Button) titleBar.findViewById(R.id.btn_title_right);		
		titleRightButton.setVisibility(View.GONE);
	}

	public ImageButton okButton;
	public EditText paymentPwInput;
	public EditText cardPwInput;

	private void initViews() {
		okButton = (ImageButton) findViewById(R.id.ib_ok);
		okButton.setOnClickListener(this);
		
		paymentPwInput = (EditText) findViewById(R.id.et_payment_pw);
		paymentPwInput.setTransformationMethod(new PasswordTransformationMethod());
		paymentPwInput.setInputType(InputType.TYPE_NULL);
		paymentPwInput.setOnFocusChangeListener(new PwFocusChangeListener(CardManagePWActivity.this));
		paymentPwInput.setOnTouchListener(new PwInputTouchListener(CardManagePWActivity.this));
		paymentPwInput.addTextChangedListener(mWatcher);
		
		cardPwInput = (EditText) findViewById(R.id.et_card_pw);
		cardPwInput.setTransformationMethod(new PasswordTransformationMethod());
		cardPwInput.setInputType(InputType.TYPE_NULL);
		cardPwInput.setOnFocusChangeListener(new PwFocusListener(CardManagePWActivity.this));
		cardPwInput.setOnTouchListener(new PwFieldTouchListener(CardManagePWActivity.this));
		cardPwInput.addTextChangedListener(mWatcher);
	}
	
	public TextWatcher mWatcher = new CardPwTextWatcher(CardManagePWActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_management_pw);

		secureKeyHelper = new CardApiClient(CardManagePWActivity.this);
		apiCaller = new APICaller(CardManagePWActivity.this);		
		nFilter = new NFilter(this);
		nFilter.setPublicKey(SHSmartPay.nPublicKey);
		nFilter.setViewTopLayoutable(false);
		nFilter.setPlainDataEnable(true);
		nFilter.setNoPadding(true);
		nFilter.registerReceiver();

		inputMethodManager = (InputMethodManager) getSystemService(StringDecoder.decode("", '[', 'M', '\u0000'));
		
		cardIndex = getIntent().getIntExtra(StringDecoder.transformInterned("", '\u00b0', '\u0000'), 0);
		
		initTitleBar();
		initViews();
		setTitleText(titleText, R.string.activity_title_010);
	}

	@Override
	public void onDestroy() {
		L.e(logTag, StringDecoder.transformInterned("", 't', '\u0000'));

		super.onDestroy();
		
		if (nFilter == null) {
			return;
		}
		nFilter.unregisterReceiver();
		
	}

	@Override
	public void onClick(View v) {
		long currentTime;
		switch (v.getId()) {
			case R.id.btn_title_left:
				currentTime = System.currentTimeMillis();
				if (Math.abs(lastClickTime - currentTime) < 500) {
				} else {
					lastClickTime = currentTime;
					onBackPressed();
				}
				break;
			case R.id.ib_ok:
				if(checkValue()) {
				}
				break;

		}
	}
	
	public boolean checkValue()
	{
		boolean result = false;
		
		if(paymentPwInput.getText().toString() == null ||paymentPwInput.getText().toString().equals(""))
		{
			UIUtil.singleButtonDialog(CardManagePWActivity.this,R.string.dialog_common_result_error_title, StringDecoder.transformInterned("",'\u00e7','\u0000'), false);
		}
		else if(paymentPwInput.getText().toString().length()<6)
		{
			UIUtil.singleButtonDialog(CardManagePWActivity.this,R.string.dialog_common_result_error_title, StringDecoder.transformInterned("",'\u00c4','\u0002'), false);
		}
		else if (cardPwInput.getText().toString() == null ||cardPwInput.getText().toString().equals(""))
		{
			UIUtil.singleButtonDialog(CardManagePWActivity.this,R.string.dialog_common_result_error_title, StringDecoder.decode("",'\u00c0','\u00b7','\u0003'), false);
		}
		else if(cardPwInput.getText().toString().length()<4)
		{
			UIUtil.singleButtonDialog(CardManagePWActivity.this,R.string.dialog_common_result_error_title, StringDecoder.transformInterned("",'4','\u0002'), false);
		}
		else
			result = true;
		
		return result;
	}

	public static EditText getPaymentPwInput(CardManagePWActivity activity) {
		return activity.paymentPwInput;
	}

	public static NFilter getNFilter(CardManagePWActivity activity) {
		return activity.nFilter;
	}

	public void hideAllSoftInputKeyPad() {
		inputMethodManager.hideSoftInputFromWindow(cardPwInput.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(paymentPwInput.getWindowToken(), 0);
	}


	public void nFilterResult(com.melvivio.nfilter.command.view.NFilterTO returnTO) {

        if (returnTO.getFocus() == 660169175562888022L) { 
        	if (paymentPwInput.isFocused()) {
				hideAllSoftInputKeyPad();
				cardPwInput.requestFocus();
			} else {
        		if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                    nFilter.nFilterClose(View.GONE);
        		}
        	}
        } else if (returnTO.getFocus() == 7265331176354107495L) { 
        	if (paymentPwInput.isFocused()) {
        		if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                    nFilter.nFilterClose(View.GONE);
        		}
        	} else {
                nFilter.nFilterClose(View.GONE);
        	}
        } else if (returnTO.getFocus() == -5743565934200411539L) { 
        	if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
        	}
        }
		else 
		{
			try {
				if (returnTO.getEncData() != null) {
					final String encData = returnTO.getEncData();
					String dummyData = returnTO.getDummyData();

					// Replace the keypad's dummy data with a display value of the same length
					switch (dummyData.length()) {
					case 0: dummyData = ""; break;
					case 1: dummyData = StringDecoder.transformInterned("",'\u0099','\u0000'); break;
					case 2: dummyData = StringDecoder.decode("",'\u00fd','\u00d2','\u0001'); break;
					case 3: dummyData = StringDecoder.decode("",'\u000e','\u0095','\u0003'); break;
					case 4: dummyData = StringDecoder.transformInterned("",'|','\u0001'); break;
					case 5: dummyData = StringDecoder.decode("",'\u0012','\u00d8','\u0000'); break;
					case 6: dummyData = StringDecoder.decode("\u26e9\u26ea\u26eb\u26ec\u26ed\u26ee",'\u00bc','^','\u0003'); break;
					case 7: dummyData = StringDecoder.transformInterned("\u2878\u2879\u287a\u287b\u287c\u287d\u287e",'\u00e3','\u0004'); break;
					}

					if (new String(returnTO.getFieldName()).equals(StringDecoder.transformInterned("",'(','\u0001'))) {
						paymentPwInput.setText(dummyData);
						paymentPwInput.setTransformationMethod(new PasswordTransformationMethod());
						this.paymentPwEncData = encData;
						this.inputMode = InputMode.NUM;
					}
					
					if(new String(returnTO.getFieldName()).equals(StringDecoder.transformInterned("",';','\u0002')))
					{
						cardPwInput.setText(dummyData);
						cardPwInput.setTransformationMethod(new PasswordTransformationMethod());
						this.cardPwEncData = encData;
						this.inputMode = InputMode.NUM;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		L.e(logTag, StringDecoder.transformInterned("", '\u00f8', '\u0005'));
		if (nFilter.isNFilterViewVisibility() != View.VISIBLE) {
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
		} else {
			nFilter.nFilterClose(View.GONE);
		}
	}
}
