package app.payment;

import android.content.DialogInterface;

public class FinishActivityClickListener5 implements DialogInterface.OnClickListener {
	public final HostCallback activity;

	public FinishActivityClickListener5(HostCallback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.hostActivity.finish();
	}
}
