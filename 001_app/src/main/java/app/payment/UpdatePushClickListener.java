/*
 * Dialog click handler that dismisses the dialog and then calls GCMIntentService.requestUpdIsPush
 * with the owner's context, the owner's activity and the push type fixed at construction. The
 * pressed button is ignored.
 */
package app.payment;

import android.content.Context;
import android.content.DialogInterface;

import com.brarelia.smartpay.GCMIntentService;

public class UpdatePushClickListener implements DialogInterface.OnClickListener {

	public final PushRegisterCallback owner;
	public final int pushType;
	
	public UpdatePushClickListener(PushRegisterCallback owner, int pushType) {
		this.owner = owner;
		this.pushType = pushType;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		Context context = this.owner.context;
		GCMIntentService.requestUpdIsPush(context, this.pushType, this.owner.activity);
	}
	
}
