package app.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.push.NewPushPopupActivity;
import com.brarelia.smartpay.push.PushReceiver;
import app.text.StringDecoder;

public class PushPopupClickListener implements DialogInterface.OnClickListener {

	public final NewPushPopupActivity activity;

	public PushPopupClickListener(NewPushPopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), PushReceiver.class);
		intent.putExtra(StringDecoder.decode("", 'J', '+', '\u0002'), activity.getPushMessage());
		activity.sendBroadcast(intent);

		dialog.dismiss();
		activity.finish();
	}

}
