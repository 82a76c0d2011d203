package com.brarelia.smartpay.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.aes.AES32;

import app.text.StringDecoder;

public class SignInVCPPayMentSelectorActivity extends SecureActivity implements View.OnClickListener {

	private MyPreferenceData preferenceData = null;

	private long lastClickTime = 0, pendingTime = 0;

	private int paymentType = 0, mode = 0;

	private View titleBar, indicatorBar;
	private LinearLayout indicatorStepLayout, autoLayout, manualLayout;
	private TextView indicatorStep01, indicatorStep02, indicatorStep03, indicatorStep04;
	private TextView indicatorTitle, titleText, titleSubText;
	private Button leftButton, rightButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vcp_payment_method);

		preferenceData = new MyPreferenceData(this);
		paymentType = getIntent().getIntExtra(StringDecoder.transformInterned("", '\u00a3', '\u0003'), 0);

		initViews();
		setTitleText(titleText, R.string.activity_title_001);
		indicatorTitle.setText(R.string.indicator_title_014);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		cancelMainCardRegister(paymentType, getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00c8', '\u0001')));
	}

	@Override
	public void onClick(View v) {
		long clickTime = System.currentTimeMillis();
		String nid = Settings.Secure.getString(SignInVCPPayMentSelectorActivity.this.getContentResolver(),
				StringDecoder.transformInterned("", '?', '\u0002'));

		switch (v.getId()) {
			case R.id.btn_title_left: {

				if ((Math.abs(lastClickTime - clickTime)) < 500) {
					return;
				}
				lastClickTime = clickTime;

				onBackPressed();
			}
				break;

			case R.id.ll_auto: {
				autoLayout.setSelected(true);
				manualLayout.setSelected(false);
				preferenceData.setIsNFCSafetyPay(false);
				preferenceData.setIAP(AES32.AES_Encrypt(nid + nid, SHSmartPay.mAP));
				preferenceData.commit();
			}
				break;

			case R.id.ll_manual: {
				autoLayout.setSelected(false);
				manualLayout.setSelected(true);
				preferenceData.setIsNFCSafetyPay(true);
				preferenceData.setIAP(AES32.AES_Encrypt(nid + nid, SHSmartPay.mNP));
				preferenceData.commit();
			}
				break;

			default:
				break;
		}
	}

	private void initViews() {
		initTitleBar();
		initIndicatorBar();
	}

	private void initIndicatorBar() {
		indicatorBar = findViewById(R.id.ic_indicator_bar);

		indicatorTitle = (TextView) indicatorBar.findViewById(R.id.tv_indicator_title);
		indicatorStepLayout = (LinearLayout) indicatorBar.findViewById(R.id.ll_indicator_step_layout);
		indicatorStepLayout.setOnClickListener(this);

		indicatorStep01 = (TextView) indicatorBar.findViewById(R.id.tv_indicator_step_01);
		indicatorStep02 = (TextView) indicatorBar.findViewById(R.id.tv_indicator_step_02);
		indicatorStep03 = (TextView) indicatorBar.findViewById(R.id.tv_indicator_step_03);
		indicatorStep04 = (TextView) indicatorBar.findViewById(R.id.tv_indicator_step_04);

		indicatorStep01.setEnabled(false);
		indicatorStep02.setEnabled(true);
		indicatorStep03.setEnabled(false);
		indicatorStep04.setEnabled(false);
	}

	private void initTitleBar() {
		titleBar = findViewById(R.id.ic_title_bar);

		titleText = (TextView) titleBar.findViewById(R.id.tv_title);

		leftButton = (Button) titleBar.findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);
		leftButton.setText(R.string.cancel);
		leftButton.setBackgroundResource(R.drawable.btn_titlebar_normal);

		rightButton = (Button) titleBar.findViewById(R.id.btn_title_right);
		rightButton.setOnClickListener(this);
		rightButton.setText(R.string.step3);
		rightButton.setBackgroundResource(R.drawable.btn_titlebar_next);

		autoLayout = (LinearLayout) findViewById(R.id.ll_auto);
		manualLayout = (LinearLayout) findViewById(R.id.ll_manual);

		autoLayout.setOnClickListener(this);
		manualLayout.setOnClickListener(this);

		((ImageButton) findViewById(R.id.btn_next)).setOnClickListener(this);

		String ANDROID_ID = Settings.Secure.getString(SignInVCPPayMentSelectorActivity.this.getContentResolver(),
				StringDecoder.transformInterned("", '\u0088', '\u0004'));

		// Restore the stored payment mode; fall back to automatic when none is stored or it cannot be read
		try {
			if (preferenceData.getIAP() == null) {
				preferenceData.setIAP(AES32.AES_Encrypt(ANDROID_ID + ANDROID_ID, SHSmartPay.mAP));
				preferenceData.commit();
				autoLayout.setSelected(true);
				manualLayout.setSelected(false);
			} else if (AES32.AES_Decrypt(ANDROID_ID + ANDROID_ID, preferenceData.getIAP()).equals(SHSmartPay.mAP)) {
				autoLayout.setSelected(true);
				manualLayout.setSelected(false);
			} else if (AES32.AES_Decrypt(ANDROID_ID + ANDROID_ID, preferenceData.getIAP()).equals(SHSmartPay.mNP)) {
				autoLayout.setSelected(false);
				manualLayout.setSelected(true);
			}
		} catch (Exception e) {
			preferenceData.setIAP(AES32.AES_Encrypt(ANDROID_ID + ANDROID_ID, SHSmartPay.mAP));
			preferenceData.commit();
			autoLayout.setSelected(true);
			manualLayout.setSelected(false);
		}
	}

}
