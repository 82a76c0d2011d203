package com.brarelia.smartpay.activity.fido;

import java.util.HashMap;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * Base of the screens that can confirm a payment with a fingerprint (FIDO) instead of the
 * password keypad. Only the members the certificate-service screens call stand here; the
 * fingerprint flow itself belongs to the fido-onepass part.
 */
public class FidoBase extends SecureActivity {

	/** A FIDO authentication (as opposed to a registration). */
	public static final int FIDO_AUTHOTICATION = 1;

	/** Password codes whose password was changed since the fingerprint was registered: those go to the keypad. */
	public static HashMap<Integer, Boolean> mFidoProcChangePwdList = new HashMap<Integer, Boolean>();

	/** The FIDO transaction code of a simple authentication request. */
	public String mFidoLCD_단순인증요청 = "";

	/** True when a fingerprint is registered for payment on this device. */
	public boolean 지문등록결제여부() {
		return "Y".equals(new MyPreferenceData(this).getmFidoIsSetted());
	}

	/** Starts the fingerprint authentication of the given kind for the given transaction code. */
	public void fidoExcute(int procType, String lcd) {
		L.e(TAG, "fido " + procType + " " + lcd);
	}
}
