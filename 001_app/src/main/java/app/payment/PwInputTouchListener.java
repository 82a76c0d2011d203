package app.payment;


import app.text.StringDecoder;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.CardManagePWActivity;

public class PwInputTouchListener implements View.OnTouchListener {
	public final CardManagePWActivity activity;
	public PwInputTouchListener(CardManagePWActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				CardManagePWActivity.getPaymentPwInput(this.activity).setText("");
				this.activity.hideAllSoftInputKeyPad();
				if (CardManagePWActivity.getNFilter(this.activity).isNFilterViewVisibility() == View.VISIBLE) {
					CardManagePWActivity.getNFilter(this.activity).nFilterClose(View.GONE);
				}
				CardManagePWActivity.getNFilter(this.activity).setFieldName(StringDecoder.decode("", (char)'.', (char)'\u0004'));
				CardManagePWActivity.getNFilter(this.activity).setMaxLength(6);
				CardManagePWActivity.getNFilter(this.activity).setOnClickListener(new NFilterResultListener6(this));
				new Handler().postDelayed(new NFilterViewRunnable4(this), 100L);
			}
		} catch (Exception e) {
			throw e;
		}
		return false;
	}
}
