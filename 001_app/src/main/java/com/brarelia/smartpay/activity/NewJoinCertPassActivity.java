package com.brarelia.smartpay.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.CertPassTextWatcher;

/** The password of the certificate chosen in the list (mode 9200), for joining with it. */
public class NewJoinCertPassActivity extends SecureActivity {

	public EditText etCertPw;
	public InputMethodManager inputMethodManager;

	public static EditText access$000(NewJoinCertPassActivity activity) {
		return activity.etCertPw;
	}

	public void hideAllSoftInputKeyPad() {
		inputMethodManager.hideSoftInputFromWindow(etCertPw.getWindowToken(), 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cert_join_password);
		setTitleText((TextView) findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title), R.string.certfications);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		etCertPw = (EditText) findViewById(R.id.et_cert_pw);
		etCertPw.addTextChangedListener(new CertPassTextWatcher(this));
	}
}
