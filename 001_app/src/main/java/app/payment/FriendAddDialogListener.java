/*
 * Dialog button handler that dismisses the dialog, then opens the host activity's three-button
 * friend-add dialog with empty texts, no listener and the join response's isPopSv value.
 */
package app.payment;

import android.content.DialogInterface;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;

public class FriendAddDialogListener implements DialogInterface.OnClickListener {

	public final JoinDialogHolder host;
	public final CompJoinResponse response;

	public FriendAddDialogListener(JoinDialogHolder host, CompJoinResponse response) {

		this.host = host;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		host.activity.addFriendthreeButtonCustomDialog(host.activity, "", "", "", "", "", false, null, response.getIsPopSv());
	}
}
