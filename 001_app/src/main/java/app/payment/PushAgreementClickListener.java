/*
 * Dialog button handler that dismisses the dialog and then finishes the push-agreement activity it
 * was given; the button index is ignored, so every button behaves the same.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.push.PushAgreementActivity;

public class PushAgreementClickListener implements DialogInterface.OnClickListener {
	public final PushAgreementActivity activity;
	
	public PushAgreementClickListener(PushAgreementActivity activity) {
        this.activity = activity;
    }
    
	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
