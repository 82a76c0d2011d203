/*
 * Dialog button handler whose onClick does nothing, leaving the dialog and the
 * NewCertDetailActivity it stores unchanged.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertDetailActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
		public final NewCertDetailActivity activity;
		public NoOpClickListener(NewCertDetailActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which){}
	}
