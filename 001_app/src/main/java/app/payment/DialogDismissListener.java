/*
 * Dialog button handler that closes the dialog and then finishes the activity it was created with,
 * so any button it is attached to leaves that screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.CommonWebViewActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
	public final CommonWebViewActivity activity;

	public DialogDismissListener(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		activity.finish();
	}
}
