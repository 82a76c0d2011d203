/*
 * Dialog button handler that asks the host's device helper to authorize, then shows the host's
 * progress dialog, in that order.
 */
package app.payment;

import android.content.DialogInterface;

public class ProgressDialogClickListener implements DialogInterface.OnClickListener {
	public final CertiManager host;

	public ProgressDialogClickListener(final CertiManager certiManager) {
		host = certiManager;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		CertiManager.getDeviceHelper(host).authorize();
		CertiManager.getProgressDialog(host).show();
	}
}
