package app.payment;

import android.content.DialogInterface;

public class DismissFinishListener implements DialogInterface.OnClickListener {

	public final CardListCallback host;

	public DismissFinishListener(CardListCallback outer) {
		this.host = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		host.activity.finish();
	}
}
