/*
 * Shows or hides the push-detail activity's progress dialog on this handler's thread according to
 * the message code: 0 shows it, 1 dismisses it, and any other code changes nothing before the
 * message goes on to the base Handler.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.activity.PushDetailActivity;

public  class PushDetailHandler2
    extends Handler {
    public final PushDetailActivity activity;
    
    public PushDetailHandler2(PushDetailActivity pushDetailActivity) {
        this.activity = pushDetailActivity;
    }
    
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Checking isShowing first means a repeated 0 message does not call show again on
                // a visible dialog.
                if (PushDetailActivity.getProgressDialog(this.activity) != null && !PushDetailActivity.getProgressDialog(this.activity).isShowing()) {
                    PushDetailActivity.getProgressDialog(this.activity).show();
                    break;
                }
                
                break;
            case 1:
                // A 1 message arriving before the dialog exists or after it is hidden does
                // nothing.
                if (PushDetailActivity.getProgressDialog(this.activity) != null && PushDetailActivity.getProgressDialog(this.activity).isShowing()) {
                    PushDetailActivity.getProgressDialog(this.activity).dismiss();
                    break;
                }
                
                break;
        }
        super.handleMessage(message);
    }
}
