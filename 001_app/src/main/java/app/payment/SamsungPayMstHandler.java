/*
 * Routes MST payment messages to the card selection activity by msg.what: 0 reports a failed
 * result and 1 a successful one, each with arg1, and 2 reports a failed payment.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity;

import java.lang.ref.WeakReference;

public class SamsungPayMstHandler extends Handler {

    /**
     * Held weakly so queued messages do not keep a closed activity in memory; once it is
     * collected, messages are dropped.
     */
    public WeakReference<SamsungPayMstCardSelectionActivity> activityRef;

    public SamsungPayMstHandler(SamsungPayMstCardSelectionActivity activity) {
        activityRef = new WeakReference<SamsungPayMstCardSelectionActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {

        SamsungPayMstCardSelectionActivity activity = activityRef.get();

        if (activity == null) {
            return;
        }

        switch (msg.what) {
            case 0:
                activity.onMstResultFailed(msg.arg1);
                break;

            case 1:
                activity.onMstResultSuccess(msg.arg1);
                break;

            case 2:
                activity.onMstPaymentFailed();
                break;
        }

        // Any other what value is ignored here and still reaches the base handler.
        super.handleMessage(msg);
    }
}
