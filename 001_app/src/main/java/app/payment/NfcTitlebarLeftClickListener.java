/*
 * Sends a click on the title bar's left button to the NFC screen's handler; the clicked view is
 * not consulted.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentNFCActivity_;

/**
 * 타이틀바 왼쪽 버튼 클릭
 */
public class NfcTitlebarLeftClickListener implements View.OnClickListener {
	
	public final PaymentNFCActivity_ activity;
	
	public NfcTitlebarLeftClickListener(PaymentNFCActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.onTitlebarLeftCLicked();
	}
	
}
