package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class ArsExitListener implements DialogInterface.OnClickListener {

	public final ArsPaymentCallback host;

	public ArsExitListener(ArsPaymentCallback host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

		// The payment is stopped only when the activity is cancelable and smartPayApp exists;
		// otherwise the screen simply closes.
		if ( host.activity.isCancelable ) {
			if( host.activity.smartPayApp != null ) {
				host.activity.smartPayApp.stopV3();
			}
		}

		dialog.dismiss();
		host.activity.finish();
		host.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
