package com.brarelia.smartpay.activity.certiservice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import com.brarelia.smartpay.activity.fido.FidoBase;

/** Base of the certificate-service screens: the service's data handed in, its request code and the title; a fingerprint may stand for the password. */
public class CertiServiceBaseActivity extends FidoBase {

	/** Intent extra: the CSDataVO a certificate-service screen works on. */
	public static final String EXTRA_CS_DATA = "csData";

	/** True while a certificate-service flow is under way. */
	public static boolean isCertMode = false;

	protected CSDataVO mCSDataVO;
	protected int tranReqCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCertMode = true;
		mCSDataVO = (CSDataVO) getIntent().getSerializableExtra(EXTRA_CS_DATA);
	}

	protected void setTitleCS(ActType actType) {
		View titleBar = findViewById(R.id.ic_title_bar);
		if (titleBar != null) {
			setTitleText((TextView) titleBar.findViewById(R.id.tv_title), actType.titleId);
		}
	}
}
