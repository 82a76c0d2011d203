package com.brarelia.smartpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordara.xsafe.cert.CertificateManager;
import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.CertDetailClickListener;
import app.payment.NoOpClickListener;
import app.text.StringDecoder;

public class NewCertDetailActivity extends SecureActivity implements View.OnClickListener {

	private final String logTag = NewCertDetailActivity.class.getSimpleName();
	private View titleBar;
	private Button titleLeftButton;
	private Button titleRightButton;
	private TextView titleView;
	
	private TextView nameView;
	private TextView issuerView;
	private TextView typeView;
	private TextView expireView;
	
	private Button nextButton;
	
	private long lastClickTime = 0;
	
	private CertificateManager certificateManager = null;
	
	public int selectedIndex = -1;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:	// 왼쪽 버튼 동작
			L.e(logTag, StringDecoder.decode("", '!', 'Q', '\u0001'));
			
			// ignore repeated taps within 500 ms
			long currentTime = System.currentTimeMillis();
			if (Math.abs(lastClickTime - currentTime) < 500) {
				break;
			}
			lastClickTime = currentTime;

			onBackPressed();
			break;
		case R.id.btn_next:			// 삭제
			UIUtil.doubleButtonDialog(this, "", getString(R.string.dialog_certi_del_request_msg), new NoOpClickListener(this), R.string.btn_no, new CertDetailClickListener(this), R.string.btn_yes, false);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		L.e(this.logTag, StringDecoder.decodeShort("", '\u00d1', '\0'));
		setContentView(R.layout.cert_detail);
		
		certificateManager = new CertificateManager();
		
		titleBar = findViewById(R.id.ic_title_bar);
		titleView = (TextView) titleBar.findViewById(R.id.tv_title);
		titleLeftButton = (Button) titleBar.findViewById(R.id.btn_title_left);
		titleLeftButton.setOnClickListener(this);
		
		titleRightButton = (Button) titleBar.findViewById(R.id.btn_title_right);
		titleRightButton.setOnClickListener(this);
		titleRightButton.setContentDescription(getString(R.string.content_desc_side_menu));
		displayTitleBar(this, titleRightButton);
		
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		
		nameView = (TextView) findViewById(R.id.name);
		issuerView = (TextView) findViewById(R.id.issuer);
		typeView = (TextView) findViewById(R.id.type);
		expireView = (TextView) findViewById(R.id.expire);
		
		selectedIndex = getIntent().getIntExtra(StringDecoder.decode("", ' ', '\u001b', '\u0002'), -1);
		nameView.setText(getIntent().getStringExtra(StringDecoder.decode("", '\u0004', '\u0096', '\0')));
		issuerView.setText(getIntent().getStringExtra(StringDecoder.decode("", 'l', '\u00c2', '\u0003')));
		typeView.setText(getIntent().getStringExtra(StringDecoder.decodeShort("", '\u00e9', '\u0004')));
		expireView.setText(getIntent().getStringExtra(StringDecoder.decodeShort("", '\u0003', '\u0002')));
		
		setTitleText(titleView, R.string.certfications);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	public final void deleteCert(int index)
	{
		if (certificateManager.deleteUserCert(index)) {
			UIUtil.singleButtonDialog(this, R.string.title, R.string.dialog_certi_del_ok_msg, false);
			finish();
		}
		else {
			UIUtil.singleButtonDialog(this, R.string.title, R.string.dialog_certi_del_cancel_msg, false);
		}
	}
}
