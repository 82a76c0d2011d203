package app.payment;

import android.content.DialogInterface;

public class DismissAndFinishListener implements DialogInterface.OnClickListener {
	
	public final PaymentHostHolder holder;
	
	public DismissAndFinishListener(PaymentHostHolder holder) {
		super();
		this.holder = holder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		holder.activity.finish();
	}

}
