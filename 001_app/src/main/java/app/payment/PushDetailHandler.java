/*
 * Shows or hides the detail activity's progress dialog on the handler's thread: what 0 shows it,
 * what 1 dismisses it, and other codes do nothing.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.push.NewPushDetailActivity;

public class PushDetailHandler extends Handler {

    public final NewPushDetailActivity activity;

    public PushDetailHandler(NewPushDetailActivity pushdetailactivity)
    {
        activity = pushdetailactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 0:
            // A null dialog is skipped, and a dialog that is already visible is not shown a second
            // time.
            if(NewPushDetailActivity.getProgressDialog(activity) != null && !NewPushDetailActivity.getProgressDialog(activity).isShowing())
                NewPushDetailActivity.getProgressDialog(activity).show();
            break;

        case 1:
            // Dismisses only a dialog that exists and is currently showing, so sending 1 twice is
            // harmless.
            if(NewPushDetailActivity.getProgressDialog(activity) != null && NewPushDetailActivity.getProgressDialog(activity).isShowing())
                NewPushDetailActivity.getProgressDialog(activity).dismiss();
            break;
        }
        // The base handler still gets every message, whichever case was taken.
        super.handleMessage(message);
    }
}
