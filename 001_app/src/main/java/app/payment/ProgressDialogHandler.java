/*
 * Shows or hides the notice-detail activity's progress dialog according to the message code: what
 * 0 shows it, what 1 dismisses it, and any other code changes nothing.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.activity.NotiDetailActivity;

public class ProgressDialogHandler extends Handler {

    public ProgressDialogHandler(NotiDetailActivity notiDetailActivity)
    {
        this.activity = notiDetailActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0: // '\0'
                // The null and isShowing checks make repeated show or dismiss messages harmless
                // and skip a dialog that has not been created yet.
                if(activity.progressDialog != null
                && !activity.progressDialog.isShowing())
                    activity.progressDialog.show();
                break;

            case 1: // '\001'
                if(activity.progressDialog != null
                && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }

    public final NotiDetailActivity activity;
}
