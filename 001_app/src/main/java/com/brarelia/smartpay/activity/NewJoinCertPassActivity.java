package com.brarelia.smartpay.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;

import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.CertPassTextWatcher;
import app.payment.JoinCertPassTouchListener;
import app.payment.PasswordFocusListener2;

/** The password of the certificate chosen in the list (mode 9200), for joining with it. */
public class NewJoinCertPassActivity extends SecureActivity {

	public EditText etCertPw;
	public InputMethodManager inputMethodManager;
	public NFilter nFilterCertPw;
	/** the certificate password as the secure keypad gives it: its encrypted input */
	public String certPassword = "";

	public static EditText getEtCertPw(NewJoinCertPassActivity activity) {
		return activity.etCertPw;
	}

	public static NFilter getNFilterCertPw(NewJoinCertPassActivity activity) {
		return activity.nFilterCertPw;
	}

	/** What the secure keypad reports: the typed password (its encrypted input kept, its dummy shown), or done. */
	public void nFilterResult(NFilterTO note) {
		if (note.getFocus() == NFilter.DONEFOCUS) {
			nFilterCertPw.nFilterClose(View.GONE);
			return;
		}
		if (note.getEncData() != null) {
			certPassword = note.getEncData();
			etCertPw.setText(note.getDummyData());
		}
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
		nFilterCertPw = new NFilter(this);
		nFilterCertPw.setPlainDataEnable(true);
		nFilterCertPw.registerReceiver();
		nFilterCertPw.setPublicKey(SHSmartPay.nPublicKey);
		etCertPw.setOnFocusChangeListener(new PasswordFocusListener2(this));
		etCertPw.setOnTouchListener(new JoinCertPassTouchListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (nFilterCertPw != null) {
			nFilterCertPw.unregisterReceiver();
		}
	}
}
