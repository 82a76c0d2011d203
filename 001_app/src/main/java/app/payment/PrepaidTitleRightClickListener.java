/*
 * Forwards a click on the title bar's right button to the prepaid payment screen, which owns the
 * actual handling.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity_;

/**
 * 1. 타이틀바 우측버튼 클릭
 *
 */
public class PrepaidTitleRightClickListener implements View.OnClickListener {

	public final PaymentInfoPrepaidActivity_ activity;
	
	public PrepaidTitleRightClickListener(PaymentInfoPrepaidActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.onTitleRightClicked();
	}

}
