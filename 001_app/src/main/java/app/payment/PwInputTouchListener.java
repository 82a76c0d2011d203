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
				CardManagePWActivity.access$000(this.activity).setText("");
				this.activity.hideAllSoftInputKeyPad();
				if (CardManagePWActivity.access$300(this.activity).isNFilterViewVisibility() == View.VISIBLE) {
					CardManagePWActivity.access$300(this.activity).nFilterClose(View.GONE);
				}
				CardManagePWActivity.access$300(this.activity).setFieldName(StringDecoder.decode("", (char)'.', (char)'\u0004'));
				CardManagePWActivity.access$300(this.activity).setMaxLength(6);
				CardManagePWActivity.access$300(this.activity).setOnClickListener(new NFilterResultListener6(this));
				new Handler().postDelayed(new NFilterViewRunnable4(this), 100L);
			}
		} catch (Exception e) {
			throw e;
		}
		return false;
	}
}
