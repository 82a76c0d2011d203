package app.payment;

import android.view.inputmethod.InputMethodManager;

import app.text.StringCodec;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

/* ********************************************************
 * 
 *  ShowKeyboardRunnable  
 *
 * ********************************************************/

public class ShowKeyboardRunnable implements Runnable {

	public final ChangePWByVerifiedCardActivity activity;
	
	public ShowKeyboardRunnable(ChangePWByVerifiedCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(StringCodec.transformInterned("PTUYWANESFL@", (char) 152, '\u0001'));
		inputMgr.showSoftInput(ChangePWByVerifiedCardActivity.getPwEditText(activity), 0);
	}
}
